package com.drarezo.util;

/**
 * SQL 辅助, 与 SqlUtils 相同
 */
public final class SqlUtil {

    private SqlUtil() {
    }

    /**
     * @see SqlUtils#sqliteEscape(String)
     */
    public static String sqliteEscape(String keyword) {
        return SqlUtils.sqliteEscape(keyword);
    }
}
