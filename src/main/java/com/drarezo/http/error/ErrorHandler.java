/*
 * Turns server results and thrown errors into user feedback. parseResult() converts a token-expiry
 * code into an AccessTokenExpiredException for the caller to act on. showError() picks a message
 * and shows it as a short Toast on the main thread, taking the text for business errors from
 * HttpMessage's properties, keyed by error code.
 */
package com.drarezo.http.error;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;

import java.io.IOException;

/**
 * 网络错误的统一处理: 结果码检查与错误提示
 */
public final class ErrorHandler {

    /**
     * 表示令牌过期的结果码
     */
    private static final int[] EXPIRE_CODES = {
            Result.STATE_TOKEN_30004_EXPIRE,
            Result.STATE_TOKEN_MAS_EXPIRE,
            Result.STATE_TOKEN_15010_EXPIRE,
            Result.STATE_TOKEN_EXPIRE,
            Result.STATE_SECRET_KEY_EXPIRE
    };

    private ErrorHandler() {
    }

    /**
     * @param customExpireCode 额外视为令牌过期的结果码
     * @return 结果码表示令牌过期时返回对应的异常, 否则返回 null
     */
    public static AccessTokenExpiredException parseResult(Result result, int... customExpireCode) {
        AppMethodBeat.i(200000);
        if (result != null) {
            int code = result.getCode();
            // The built-in codes are checked first; customExpireCode adds codes for this call
            // only, so parseResult(r, 40001) also treats 40001 as expired. A null varargs array is
            // skipped.
            if (contains(EXPIRE_CODES, code) || (customExpireCode != null && contains(customExpireCode, code))) {
                AppMethodBeat.o(200000);
                return new AccessTokenExpiredException(code, result.getMsg());
            }
        }
        AppMethodBeat.o(200000);
        // A null result also ends here, so null always means no expiry was found.
        return null;
    }

    private static boolean contains(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toast 提示错误: 业务错误按错误码查提示文字, 网络错误提示网络异常, 占位错误不提示
     */
    public static void showError(Context context, Throwable throwable) {
        AppMethodBeat.i(200001);
        // IgnoreException comes from placeholder results and is never shown.
        if (context == null || throwable == null || throwable instanceof IgnoreException) {
            AppMethodBeat.o(200001);
            return;
        }
        String message;
        if (throwable instanceof McHttpException) {
            // A code listed in the properties file wins; otherwise the server's message is shown,
            // and the unknown-error string only when that message is empty.
            String fallback = TextUtils.isEmpty(throwable.getMessage())
                    ? context.getString(R.string.mc_http_error_unknown) : throwable.getMessage();
            message = HttpMessage.getInstance(context).getHttpProperties()
                    .getString(String.valueOf(((McHttpException) throwable).getErrorCode()), fallback);
        } else if (throwable instanceof IOException) {
            // IOException covers timeouts and failed connections, which all get the one network
            // message.
            message = context.getString(R.string.mc_http_error_network);
        } else {
            message = context.getString(R.string.mc_http_error_unknown);
        }
        MLog.e("ErrorHandler", throwable);
        // The application context keeps the posted Toast from holding on to an activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String text = message;
        // Toasts are shown from the main thread, so calls from other threads post the Toast to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
        AppMethodBeat.o(200001);
    }
}
