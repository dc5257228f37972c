/*
 * Fans messages out to a collection of Handlers. Each message is obtained from its own target
 * handler, so every handler gets its own Message instance. The many one-line wrappers all come
 * down to one of two forms: sendMessage, with a what code and an optional obj, or the
 * four-argument report for location results.
 */
package com.velsanix.location.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Collection;

/**
 * Sends the location engine's messages (status codes, data and location results) to the outer
 * handlers registered with a locator or provider. A location result goes as message 210 with the
 * result as obj, arg1 1 when it is simulated, and the extra text under "extra".
 */
public class ErrorReporter {

    public static final int MSG_LOCATION_RESULT = 210;

    public static void sendMessage(Collection<Handler> handlers, int what) {
        sendMessage(handlers, what, null);
    }

    public static void sendMessage(Collection<Handler> handlers, int what, Object obj) {
        // A null collection sends nothing; null entries inside it are skipped one by one.
        if (handlers == null) {
            return;
        }
        // Iterates over an array snapshot, so handlers added or removed during the send do not
        // disturb the loop.
        for (Handler handler : handlers.toArray(new Handler[0])) {
            if (handler == null) {
                continue;
            }
            // A Message can be queued only once, hence one obtained per handler.
            Message msg = handler.obtainMessage(what, obj);
            // A Bundle payload is also set as the message data, so receivers can read it as obj or
            // through getData.
            if (obj instanceof Bundle) {
                msg.setData((Bundle) obj);
            }
            handler.sendMessage(msg);
        }
    }

    public static void report(Collection<Handler> handlers, int code) {
        sendMessage(handlers, code);
    }

    public static void sendCode(Collection<Handler> handlers, int code) {
        sendMessage(handlers, code);
    }

    public static void sendStatus(Collection<Handler> handlers, int code) {
        sendMessage(handlers, code);
    }

    public static void notifyCode(Collection<Handler> handlers, int code) {
        sendMessage(handlers, code);
    }

    public static void sendCodeWithData(Collection<Handler> handlers, int code, Object data) {
        sendMessage(handlers, code, data);
    }

    public static void notifyCodeWithData(Collection<Handler> handlers, int code, Object data) {
        sendMessage(handlers, code, data);
    }

    public static void sendStatusWithExtra(Collection<Handler> handlers, int code, Object data) {
        sendMessage(handlers, code, data);
    }

    public static void report(Collection<Handler> handlers, boolean simulated, Object result, String extra) {
        if (handlers == null) {
            return;
        }
        for (Handler handler : handlers.toArray(new Handler[0])) {
            if (handler == null) {
                continue;
            }
            // arg1 is 1 for a simulated result and 0 otherwise; arg2 is always 0.
            Message msg = handler.obtainMessage(MSG_LOCATION_RESULT, simulated ? 1 : 0, 0, result);
            // A new Bundle per handler, so receivers do not share one data object.
            Bundle data = new Bundle();
            data.putString("extra", extra);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    public static void sendLocation(Collection<Handler> handlers, boolean simulated, Object result, String extra) {
        report(handlers, simulated, result, extra);
    }

    public static void sendLocationResult(Collection<Handler> handlers, boolean simulated, Object result, String extra) {
        report(handlers, simulated, result, extra);
    }

    public static void notifyLocation(Collection<Handler> handlers, boolean simulated, Object result, String extra) {
        report(handlers, simulated, result, extra);
    }

    public static void sendResult(Collection<Handler> handlers, boolean simulated, Object result, String extra) {
        report(handlers, simulated, result, extra);
    }
}
