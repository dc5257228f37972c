/*
 * Integer status codes held as public static final int constants, each named after its value and
 * loosely grouped by hundreds, with some groups declared out of numeric order. Being compile-time
 * constants, they are copied into calling code, so a changed value only takes effect in callers
 * that are rebuilt.
 */
package com.velsanix.location.constant;

/**
 * 状态码常量.
 */
public class StatusCodes {
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;

    public static final int CODE_203 = 203;
    public static final int CODE_204 = 204;
    public static final int CODE_205 = 205;
    public static final int CODE_208 = 208;
    public static final int CODE_210 = 210;
    public static final int CODE_212 = 212;
    public static final int CODE_213 = 213;
    public static final int CODE_214 = 214;
    public static final int CODE_215 = 215;
    public static final int CODE_216 = 216;
    public static final int CODE_217 = 217;

    public static final int CODE_222 = 222;

    /**
     * CODE_277 and CODE_277_ALIAS share one value, so a switch cannot list both as case labels,
     * and a code compared with either matches both.
     */
    public static final int CODE_277 = 277;
    // 与CODE_277同值
    public static final int CODE_277_ALIAS = 277;

    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;
    public static final int CODE_505 = 505;
    public static final int CODE_506 = 506;
    public static final int CODE_507 = 507;
    public static final int CODE_508 = 508;
    public static final int CODE_509 = 509;
    public static final int CODE_510 = 510;

    public static final int CODE_600 = 600;

    public static final int CODE_601 = 601;

    public static final int CODE_602 = 602;

    public static final int CODE_603 = 603;

    public static final int CODE_801 = 801;

    public static final int CODE_802 = 802;

    public static final int CODE_719 = 719;

    public static final int CODE_720 = 720;

    /**
     * Declared out of numeric order; anything that needs these 7xx values sorted must sort them
     * itself.
     */
    public static final int CODE_717 = 717;
    public static final int CODE_714 = 714;
    public static final int CODE_721 = 721;
    public static final int CODE_718 = 718;
    public static final int CODE_715 = 715;
    public static final int CODE_716 = 716;

    public static final int CODE_901 = 901;

    /**
     * CODE_100 is the lowest value in the class even though it is declared last; where it is
     * placed has no effect on its value.
     */
    public static final int CODE_100 = 100;
}
