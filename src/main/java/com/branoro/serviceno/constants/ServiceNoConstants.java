/*
 * Holds identifier strings, mail intent keys and values, and message and session prefixes. The two
 * helpers build a service-number session id by putting PREFIX_SERVICR_NO in front of the sid.
 */
package com.branoro.serviceno.constants;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ServiceNoConstants {
    public static final int MX_GROUP_INVITE_SIZE = Integer.MAX_VALUE;
    public static final String IDENTIFIER_SHOPPING = "com.branoro.msd.shoppingGuideCoNew";
    public static final String IDENTIFIER_TODO = "com.branoro.mip.todo";
    public static final String IDENTIFIER_TASK = "com.branoro.msd.taskManagerNew";
    public static final String IDENTIFIER_SCHEDULE = "com.branoro.mip.schedule";
    public static final String IDENTIFIER_MAIL = "com.branoro.mideaemail";
    public static final String IDENTIFIER_FINANCE = "com.branoro.mideaFinanceClient";
    public static final String IDENTIFIER_ANNTO = "com.branoro.connect.out.anntoshow";

    public static final String MC_IDENTIFIER_TODO = "todo";
    public static final String MC_IDENTIFIER_TASK = "task";
    public static final String MC_IDENTIFIER_SCHEDULE = "schedule";
    public static final String MC_IDENTIFIER_MAIL = "email";

    public static final String MAIL_ACTION = "action";
    /**
     * Values for the MAIL_ACTION key, kept as strings rather than ints.
     */
    public static final String MAIL_ACTION_HOME = "0";
    public static final String MAIL_ACTION_DETAIL = "1";
    public static final String MAIL_ACTION_WRITE_TO = "2";
    public static final String MAIL_DETAIL = "mc_id";
    public static final String MAIL_FROM = "from";
    public static final String MAIL_TO = "to";
    public static final String MIAL_COOKIE_KEY = "midea_sso_token";

    public static final String PREFIX_NOTICE = "notice==";
    // 消息前缀
    public static final String PREFIX_ADMIN = "admin";
    public static final String PREFIX_ADMIN_ = "admin==";
    public static final String PREFIX_SERVICR_NO = "service_no_" ;
    public static final String PREFIX_SER_NO = "ser_no_" ;
    /**
     * Joins the prefix and sid by string concatenation, so a null sid yields "service_no_null".
     */
    public static final String getSessionSid(String sid){
//       返回服务号的会话sid
       AppMethodBeat.i(71535);
        String string = PREFIX_SERVICR_NO + sid;
        AppMethodBeat.o(71535);
        return string;
    }
    /**
     * Gives the same result as the String overload for the same digits: 42 and "42" both map to
     * "service_no_42".
     */
    public static final String getSessionSid(int sid){
//       返回服务号的会话sid
        AppMethodBeat.i(71536);
        String string = PREFIX_SERVICR_NO +  sid;
        AppMethodBeat.o(71536);
        return string;
    }
}
