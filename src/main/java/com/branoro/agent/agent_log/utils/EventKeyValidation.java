package com.branoro.agent.agent_log.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 自定义事件 key 的格式校验
 */
public class EventKeyValidation {
    /**
     * A letter, then up to 63 letters, digits, '_', '.' or '-'.
     */
    private static final Pattern KEY = Pattern.compile("^[A-Za-z][A-Za-z0-9_.\\-]{0,63}$");

    public static boolean fieldValidation(String key) {
        return !TextUtils.isEmpty(key) && KEY.matcher(key).matches();
    }
}
