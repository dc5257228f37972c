/*
 * Base class for the SDK's beans: it holds a Handler on the main looper plus a context field, and
 * offers toast and uiThread helpers that run work on the main thread. Subclasses may override the
 * empty afterInject hook; AttachmentBean does, and calls it from its init.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BaseBean {
    protected Context context;
    protected Handler handler;

    public BaseBean() {
        AppMethodBeat.i(59152);
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // built the bean.
        handler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(59152);
    }

    protected void toast(final int id) {
        AppMethodBeat.i(59161);
        uiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(63885);
                Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(63885);
            }
        });
        AppMethodBeat.o(59161);
    }

    protected void afterInject() {
    }

    protected void uiThread(final Runnable runnable, boolean isREUSE) {
        AppMethodBeat.i(59158);
        // With isREUSE true and the caller already on the main thread, the runnable runs at once;
        // in every other case it is queued.
        if (isREUSE && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
            AppMethodBeat.o(59158);
            return;
        }

        handler.post(runnable);
        AppMethodBeat.o(59158);
    }

    protected void toast(final String msg) {
        AppMethodBeat.i(59163);
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            AppMethodBeat.o(59163);
            return;
        }
        uiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(61460);
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(61460);
            }
        }, true);
        AppMethodBeat.o(59163);
    }

    protected void uiThread(final Runnable runnable) {
        AppMethodBeat.i(59160);
        handler.post(runnable);
        AppMethodBeat.o(59160);
    }


}
