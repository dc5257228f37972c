/*
 * Relays Message objects to registered listeners on the main thread. sendMsg queues a message on a
 * handler bound to the main looper. When the looper delivers it, dispatchMsgListeners passes that
 * same Message to each listener in the shared static LISTENERS set. Listeners join and leave
 * through the register and unregister methods. The int constants are codes callers can place in a
 * message, though nothing in this class reads them.
 */
package com.huawei.ics.locsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashSet;
import java.util.Set;

public class AppMsgHandlerLoc {

    public static final int BODYISNULL = 10120;

    // check magnetic is wrong
    public static final int MAGNETIC_WRONG = 10001;

    // set floor NO.
    public static final int FLOOR = 10002;

    // accumulate step count
    public static final int STEP_COUNT = 10003;

    // set heading angle
    public static final int HEADING_ANGLE = 10004;

    // wifi info
    public static final int WIFI = 10006;

    // ble info
    public static final int BLE = 10007;

    // gps info
    public static final int GPS = 10008;

    // wifi check
    public static final int WIFICHECK = 10009;

    // rotation info
    public static final int ROTATION = 10010;

    public static final int SENDCOUNT = 10011;

    // barometer info
    public static final int PRESSURE = 10014;



    public static final int RQTYPE = 10040;

    public static final int TESTSEND = 10020;

    public static final int TESTSCAN = 10021;

    /**
     * Bound to the main looper, so handleMessage, and with it every listener callback, runs on the
     * main thread whichever thread called sendMsg.
     */
    private static final Handler MSG_HANDLER;

    private static final Set<AppMsgListener> LISTENERS;

    static {
        AppMethodBeat.i(24192);
        MSG_HANDLER = new SafeHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AppMethodBeat.i(19974);
                dispatchMsgListeners(msg);
                AppMethodBeat.o(19974);
            }
        };
        LISTENERS = new HashSet<>();
        AppMethodBeat.o(24192);
    }

    /**
     * A HashSet has no defined iteration order, so listeners receive each message in no fixed
     * order.
     */
    private static void dispatchMsgListeners(Message msg) {
        AppMethodBeat.i(24189);
        for (AppMsgListener one : LISTENERS) {
            if (one != null) {
                one.onReceivedMsg(msg);
            }
        }
        AppMethodBeat.o(24189);
    }

    /**
     * Null is ignored, and registering the same listener twice keeps one entry, so it is called
     * once per message.
     */
    public static void registerAppMsgListener(AppMsgListener appMsgListener) {
        AppMethodBeat.i(24186);
        if (appMsgListener != null) {
            LISTENERS.add(appMsgListener);
        }
        AppMethodBeat.o(24186);
    }

    public static void sendMsg(Message msg) {
        AppMethodBeat.i(24185);
        MSG_HANDLER.sendMessage(msg);
        AppMethodBeat.o(24185);
    }

    public static void unregisterAppMsgListener(AppMsgListener appMsgListener) {
        AppMethodBeat.i(24187);
        if (appMsgListener != null && LISTENERS.contains(appMsgListener)) {
            LISTENERS.remove(appMsgListener);
        }
        AppMethodBeat.o(24187);
    }

    public interface AppMsgListener {
        void onReceivedMsg(Message msg);
    }
}
