/*
 * Contract of the logging front end. Each level (v, d, i, w, e) has methods that take either a
 * format string with arguments or a single object, with or without a leading tag. setTag returns
 * the printer, so it can be chained straight into the call it tags.
 */
package com.drarezo.log;

/**
 * 日志打印接口, Logger 是其实现, MLog 的静态方法都转到这里
 */
public interface Printer {

    /**
     * 为当前线程的下一条日志设置 tag
     */
    Printer setTag(String tag);

    /**
     * 添加一个指定的类的堆栈, 日志显示的位置是这个类的调用方
     */
    void addLogStackClass(Class clzz);

    void d(String message, Object... args);

    void d(Object object);

    void d(String tag, String message, Object... args);

    void d(String tag, Object object);

    void e(String message, Object... args);

    void e(Object object);

    void e(String tag, String message, Object... args);

    /**
     * This overload is more specific than the Object one, so e(tag, throwable) binds here at
     * compile time.
     */
    void e(String tag, Throwable throwable);

    void e(String tag, Object object);

    void e(Throwable throwable);

    void i(String message, Object... args);

    void i(Object object);

    void i(String tag, String message, Object... args);

    void i(String tag, Object object);

    void v(String message, Object... args);

    void v(Object object);

    void v(String tag, String message, Object... args);

    void v(String tag, Object object);

    void w(String message, Object... args);

    void w(Object object);

    void w(String tag, String message, Object... args);

    void w(String tag, Object object);
}
