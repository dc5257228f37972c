/*
 * Turns server status codes and exceptions into user-facing error text by looking codes up in the
 * HTTP message properties from HttpMessage, with the server's own message as the fallback.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.error.HttpMessage;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.util.PropertiesUtil;
import com.drarezo.im.api.type.StatusCode;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

public class ErrorTipBean {
    /**
     * For code 12001, the real code sits in the message between the first "(" and the first ")",
     * so a message of "failed (40301)" turns the code into "40301". This rewrites the caller's
     * StatusCode object before the lookup.
     */
    public static String getErrMsg(Context context, StatusCode statusCode) {
        AppMethodBeat.i(98185);
        PropertiesUtil httpProperties = HttpMessage.getInstance(context).getHttpProperties();
        if (TextUtils.equals(statusCode.code, "12001")) {
            int index1 = statusCode.msg.indexOf("(");
            int index2 = statusCode.msg.indexOf(")");
            if (index1 > -1 && index2 > -1) {
                statusCode.code = statusCode.msg.substring(index1 + 1, index2);
            }
        }
        // If the properties have no entry for the code, the original server message is returned.
        String errMsg = httpProperties.getString(statusCode.code, statusCode.msg);
        AppMethodBeat.o(98185);
        return errMsg;
    }

    public static String getErrorMsg(String errorCode, String msg) {
        AppMethodBeat.i(98188);
        // A null or empty msg becomes "Unknown error" as the fallback text.
        String errorMsg = HttpMessage.getInstance(CommonApplication.getAppContext()).getHttpProperties().getString(errorCode, TextUtils.isEmpty(msg) ? "Unknown error" : msg);
        AppMethodBeat.o(98188);
        return errorMsg;
    }

    public static String getErrorMsg(Throwable throwable) {
        AppMethodBeat.i(98192);
        // A null throwable gets the fixed Chinese text for "unknown error", with no lookup.
        if (throwable == null) {
            String unknownError = "未知错误";
            AppMethodBeat.o(98192);
            return unknownError;
        } else if (throwable instanceof McHttpException) {
            // The numeric code is turned into a string, so 500 becomes "500", and the exception
            // message is the fallback text.
            String errorMsg = getErrorMsg(((McHttpException) throwable).getErrorCode() + "", throwable.getMessage());
            AppMethodBeat.o(98192);
            return errorMsg;
        } else {
            // Other throwables skip the properties lookup and append their message to the Chinese
            // "unknown error" prefix.
            String unknownErrorMsg = "未知错误:" + throwable.getMessage();
            AppMethodBeat.o(98192);
            return unknownErrorMsg;
        }
    }
}
