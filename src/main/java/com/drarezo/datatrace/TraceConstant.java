/*
 * Used in Trace.constants: each key and value pair is written into the reported event as a fixed
 * parameter.
 */
package com.drarezo.datatrace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 固定的事件参数 key = value
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TraceConstant {
    String key();

    String value();
}
