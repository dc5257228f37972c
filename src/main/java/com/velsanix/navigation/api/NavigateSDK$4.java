package com.velsanix.navigation.api;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the POI lookup response. On DATA_DOWNLOAD_OK with error_code "0", it takes poiid from
 * data and posts MSG_START after 100 ms.
 */
class NavigateSDK$4 implements Handler.Callback {
    final NavigateSDK sdk;

    NavigateSDK$4(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message message) {
        AppMethodBeat.i(30228);
        if (message.what == SystemConfig.DATA_DOWNLOAD_OK) {
            String result = message.getData().getString("result");
            try {
                JSONObject response = new JSONObject(result);
                if (response.getString("error_code").equals("0")) {
                    JSONArray data = response.getJSONArray("data");
                    // Each entry overwrites poiId, so the last entry wins. With an empty data
                    // array, MSG_START is not posted and CannotFindDestination is reported.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject entry = data.getJSONObject(i);
                        String poiId = entry.getString("poiid");
                        entry.optString("deptname", "输入要查询位置");
                        this.sdk.poiId = poiId;
                    }
                    if (data.length() > 0) {
                        this.sdk.handler.sendEmptyMessageDelayed(this.sdk.MSG_START, 100L);
                        AppMethodBeat.o(30228);
                        return true;
                    }
                }
            } catch (JSONException e) {
                hglog.d(e);
            }
        }
        // Any other message, a non-"0" error_code, an empty data array, or a JSON parse failure ends here and reports
        // CannotFindDestination with the building and POI ids.
        int errorCode = NavigateSDK.ErrorCode.CannotFindDestination;
        String format = String.format(Locale.CHINA, "找不到目的地(%s,%s)", this.sdk.buildingId, this.sdk.poiId);
        hglog.wtf("%s, %d, %s", this.sdk.errorTrigger, Integer.valueOf(errorCode), format);
        this.sdk.errorTrigger.trigger.onNavigationError(errorCode, format);
        AppMethodBeat.o(30228);
        // Both paths return true.
        return true;
    }
}
