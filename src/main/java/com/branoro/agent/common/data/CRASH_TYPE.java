/*
 * The constant native_ carries an underscore and toString reports it as "native".
 */
package com.branoro.agent.common.data;

/**
 * 崩溃类型，上报时取名称（java、native、anr）
 */
public enum CRASH_TYPE {
    java,
    native_,
    anr;

    @Override
    public String toString() {
        return this == native_ ? "native" : name();
    }
}
