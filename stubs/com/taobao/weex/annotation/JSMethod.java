/*
 * Stand-in for the Weex SDK (com.taobao.android:weex_sdk), whose JavaScript engine is native code
 * that cannot run here. It keeps the API the app calls; see WXSDKInstance for what rendering does.
 */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that a page's script may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;

    String alias() default "_";
}
