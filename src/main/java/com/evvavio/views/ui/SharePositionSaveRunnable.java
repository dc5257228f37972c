/*
 * Runs on the thread started by SharePositionDialogClickListener: it encodes param as a UTF-8
 * query string and posts it to controller.quitActionName, passing controller.handler to receive
 * the result.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.HttpUtils;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Map;

class SharePositionSaveRunnable implements Runnable {
    final SharePositionDialogClickListener listener;

    /**
     * Raw Map that the dialog listener fills with String keys and values.
     */
    final Map param;

    SharePositionSaveRunnable(SharePositionDialogClickListener listener, Map param) {
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void run() {
        AppMethodBeat.i(48003);
        StringBuilder stringBuilder = HttpUtils.buildQuery(param, "utf-8");
        String it = stringBuilder.toString();
        DXSharePositionViewController controller = listener.controller;
        RemoteDataLoader.postTextForResult(controller.handler, controller.quitActionName, it);
        AppMethodBeat.o(48003);
    }
}
