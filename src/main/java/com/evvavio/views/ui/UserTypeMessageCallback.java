/*
 * Handles the user-type lookup reply. It parses the JSON in the message's "result" string and
 * shows the emergency route button when the nested "result" object has a non-empty "deptId". This
 * code only ever makes the button visible; any parse failure is logged and otherwise ignored.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;

class UserTypeMessageCallback implements Handler.Callback {

    final AMapBrowseViewController browseController;

    UserTypeMessageCallback(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        AppMethodBeat.i(46471);
        try {
            hglog.d(msg, msg.getData());
            String result = msg.getData().getString("result");
            hglog.d("获取用户类型", result);
            JSONObject object = new JSONObject(result);
            // optJSONObject returns null when the key is missing or is not an object, and that
            // case leaves the button unchanged.
            object = object.optJSONObject("result");
            if (object != null && !hgutils.isEmpty(object.optString("deptId", ""))) {
                browseController.mEmergencyRouteButton.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(46471);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
