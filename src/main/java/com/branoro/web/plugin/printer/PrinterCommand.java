/*
 * Lists the three printer command sets: ESC, TSC and CPCL.
 */
package com.branoro.web.plugin.printer;

/**
 * 打印命令类型
 */
public enum PrinterCommand {
    ESC,
    TSC,
    CPCL
}
