package com.drarezo.util;

/**
 * SQL 辅助
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * 转义 LIKE 模式里的通配符, 转义符为 '/' (配合 ESCAPE '/' 使用)
     */
    public static String sqliteEscape(String keyword) {
        if (keyword == null) return "";
        return keyword.replace("/", "//")
                .replace("%", "/%")
                .replace("_", "/_");
    }
}
