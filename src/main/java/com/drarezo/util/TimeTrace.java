package com.drarezo.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要统计耗时的方法 (TimeTraceAspect)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TimeTrace {
    /**
     * 日志前缀
     */
    String value() default "TimeTrace";

    /**
     * true 时只累计到 TimeTraceUtil, 不逐次打印
     */
    boolean isCollectMode() default false;
}
