/*
 * Shared log constants: the platform line separator, which falls back to a newline when the
 * property is unset, and a set of types suited to structural printing.
 */
package com.drarezo.log;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

/**
 * 日志常量
 */
public final class Constant {

    /**
     * 换行符, 多行消息按它拆分后逐行打印
     */
    public static final String BR = System.getProperty("line.separator", "\n");

    /**
     * 默认按结构展开打印的对象类型 (见 ObjectUtil.objectToString)
     */
    public static final Class[] DEFAULT_PARSE_CLASS = {
            Throwable.class, Bundle.class, Intent.class, Collection.class, Map.class
    };

    private Constant() {
    }
}
