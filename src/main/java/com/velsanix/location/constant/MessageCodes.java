/*
 * Integer message codes kept as public and private static final int constants, each named after
 * its own value. The public ones are compile-time constants that callers copy into their own code,
 * so a changed value only reaches code recompiled against it.
 */
package com.velsanix.location.constant;

/**
 * 消息码常量.
 */
public class MessageCodes {

    public static final int CODE_1109 = 1109;

    public static final int CODE_1202 = 1202;

    public static final int CODE_1149 = 1149;

    public static final int CODE_1150 = 1150;

    public static final int CODE_1154 = 1154;

    public static final int CODE_1151 = 1151;

    public static final int CODE_1152 = 1152;

    public static final int CODE_1155 = 1155;

    public static final int CODE_1209 = 1209;

    public static final int CODE_1206 = 1206;

    public static final int CODE_1207 = 1207;

    public static final int CODE_1200 = 1200;

    public static final int CODE_1201 = 1201;

    public static final int CODE_1218 = 1218;

    public static final int CODE_1800 = 1800;

    public static final int CODE_1801 = 1801;

    public static final int CODE_1802 = 1802;

    public static final int CODE_1604 = 1604;

    public static final int CODE_1605 = 1605;

    public static final int CODE_10000 = 10000;

    /**
     * Constants from here down are private, so only code inside MessageCodes can read them.
     */
    private static final int CODE_4 = 4;

    private static final int CODE_8 = 8;

    private static final int CODE_31 = 31;

    private static final int CODE_5 = 5;

    private static final int CODE_36 = 36;

    private static final int CODE_23 = 23;

    private static final int CODE_39 = 39;

    private static final int CODE_37 = 37;

    private static final int CODE_35 = 35;

    private static final int CODE_106 = 106;

}
