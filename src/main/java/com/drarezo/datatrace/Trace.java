package com.drarezo.datatrace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 埋点: 方法执行后上报一个事件 (DataRangersAspect)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Trace {
    /**
     * 事件名; 参数上的 @TraceName 可以替换它
     */
    String name() default "";

    /**
     * @TraceName 参数值到事件名的映射
     */
    TraceMapping[] mapping() default {};

    /**
     * 固定写入事件的参数
     */
    TraceConstant[] constants() default {};

    /**
     * 非空时, 以它为键写入上报时刻 (毫秒)
     */
    String clickTime() default "";
}
