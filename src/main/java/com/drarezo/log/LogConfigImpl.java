/*
 * One eagerly created holder of logging settings for the whole process, returned by getInstance.
 * The scalar settings are volatile, so a change made on one thread is seen by loggers on other
 * threads. The parser-class set is a synchronized LinkedHashSet, so classes keep their insertion
 * order and duplicates are dropped.
 */
package com.drarezo.log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 日志配置的实现, 进程内唯一. 日志级别: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
 */
public final class LogConfigImpl implements LogConfig {

    private static final LogConfigImpl INSTANCE = new LogConfigImpl();

    private volatile boolean enable = true;
    private volatile boolean showBorder = true;
    private volatile int logLevel = 1;
    private volatile String tagPrefix = "MLog";
    /**
     * 位置装饰的格式, 参数依次为 类名, 方法名, 文件名, 行号; 为 null 时使用默认的 类名.方法名(文件:行号)
     */
    private volatile String formatTag;
    private final Set<Class> parserClasses = Collections.synchronizedSet(new LinkedHashSet<Class>());

    private LogConfigImpl() {
    }

    public static LogConfigImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public LogConfig configShowBorders(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    /**
     * 添加按结构展开打印的对象类型
     */
    public void addParserClass(Class... classes) {
        Collections.addAll(parserClasses, classes);
    }

    /**
     * @return 已添加的展开打印类型, 按添加顺序
     */
    public Class[] getParserClass() {
        synchronized (parserClasses) {
            // Returns a snapshot copy, so ObjectUtil can loop over it while other threads add
            // classes.
            return parserClasses.toArray(new Class[0]);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    /**
     * @return 按 formatTag 装饰的调用位置, 未配置格式或没有堆栈时返回 null
     */
    public String getFormatTag(StackTraceElement caller) {
        // Reads the volatile field once, so the null check and the format call see the same value.
        String format = formatTag;
        if (format == null || caller == null) {
            return null;
        }
        String className = caller.getClassName();
        return String.format(format, className.substring(className.lastIndexOf('.') + 1),
                caller.getMethodName(), caller.getFileName(), caller.getLineNumber());
    }
}
