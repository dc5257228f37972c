/*
 * Used in Trace.mapping: when the @TraceName argument equals key, the event is reported under the
 * name value.
 */
package com.drarezo.datatrace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 参数值 key 对应事件名 value
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TraceMapping {
    String key();

    String value();
}
