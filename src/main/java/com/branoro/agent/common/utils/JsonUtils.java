package com.branoro.agent.common.utils;

import com.branoro.agent.common.logger.ApmLog;
import com.google.gson.Gson;

/**
 * JSON 序列化
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * The object as JSON text; null when it cannot be serialized.
     */
    public static String toJson(Object obj) {
        try {
            return GSON.toJson(obj);
        } catch (Throwable e) {
            ApmLog.e("Apm.JsonUtils", "toJson error: " + e);
            return null;
        }
    }
}
