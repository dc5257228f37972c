package com.drarezo.log;

/**
 * 日志配置, 通过 MLog.getLogConfig() 获取
 */
public interface LogConfig {

    /**
     * 是否打印边框
     */
    LogConfig configShowBorders(boolean showBorder);
}
