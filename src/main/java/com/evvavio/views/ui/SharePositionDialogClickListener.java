/*
 * Handles the quit dialog of the share-position view. Every click clears controller.quitDialog.
 * Only button 0 forces outdoor mode and, when a callback was given, runs it, turns on the map's
 * loading and invalid-setting warnings, and posts the group id, map id and user id through
 * SharePositionSaveRunnable on a new thread.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

class SharePositionDialogClickListener extends NavModeDialog.DialogClickListener {
    final DXSharePositionViewController controller;
    final CommandCallback callback;

    SharePositionDialogClickListener(DXSharePositionViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(48010);
        super.OnClick(dialog, which);
        controller.quitDialog = null;
        if (which == 0) {
            InOutDoorConfig.getInstance().forceOutdoor = true;
            // With a null callback, button 0 still sets forceOutdoor but nothing is posted.
            if (callback != null) {
                callback.run(null);
                controller.mapFragment.onLoadingChanged(true);
                controller.mapFragment.warnInvalidSetting(true);
                Map<String, String> param = new HashMap<>();
                param.put("groupId", controller.groupId);
                param.put("token", IndoorMapConfig.getInstance().getMapId());
                param.put("userId", controller.userId);
                // The network post runs off the calling thread; SharePositionSaveRunnable reads
                // the controller back through this listener.
                new Thread(new SharePositionSaveRunnable(this, param)).start();
            }
        } else {
            controller.quitDialog = null;
        }
        AppMethodBeat.o(48010);
    }
}
