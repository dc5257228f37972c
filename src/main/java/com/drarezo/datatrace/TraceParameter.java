/*
 * Marks a method parameter whose argument is added to the @Trace event under name, kept at runtime
 * so reflection can read it.
 */
package com.drarezo.datatrace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该参数以 name 为键写入事件参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface TraceParameter {
    String name();
}
