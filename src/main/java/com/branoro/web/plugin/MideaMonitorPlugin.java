/*
 * Forwards web page quality data to an APM service reached through WebAidlManger. For the
 * "h5Quality" action, execute turns each JSON object in the first argument into a string and sends
 * the whole list in one qualityReport call, then answers the JavaScript callback with success or
 * the exception message. onMessage watches for "onPageLoadFailed", builds one network quality
 * record from the error data and sends it the same way, and then passes every message on to the
 * base class.
 */
package com.branoro.web.plugin;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.drarezo.apm.api.model.QualityMsg;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.WebAidlManger;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaMonitorPlugin extends CordovaPlugin {

    /**
     * Reused by reportH5Error to turn a QualityMsg into the JSON string that qualityReport
     * receives.
     */
    private final Gson mGson;

    public MideaMonitorPlugin() {
        AppMethodBeat.i(48309);
        mGson = new Gson();
        AppMethodBeat.o(48309);
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(48314);
        MLog.i("MideaMonitorPlugin", "action:" + action + "\nargs:" + args);
        if ("h5Quality".equals(action)) {
            // This call sits outside the try, so a missing or non-array first argument throws out
            // of execute instead of reaching callbackContext.error.
            JSONArray nodeQualityDataList = args.getJSONArray(0);
            int length = nodeQualityDataList.length();
            try {
                List<String> qualityList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // Each element must be a JSON object; one bad element aborts the batch before
                    // qualityReport, so nothing is sent.
                    String str = nodeQualityDataList.getJSONObject(i).toString();
                    qualityList.add(str);
                }
                // An empty array still makes this call, with an empty list, and then reports
                // success.
                WebAidlManger.getInterface().getIApm().qualityReport(qualityList);
                callbackContext.success();
            } catch (JSONException | RemoteException e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(48314);
            return true;

        } else {
            AppMethodBeat.o(48314);
            return false;
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        AppMethodBeat.i(48316);
        if ("onPageLoadFailed".equals(id)) {
            reportH5Error(data);
        }
        // The base class is called for every id, including the failure message handled above.
        Object result = super.onMessage(id, data);
        AppMethodBeat.o(48316);
        return result;
    }


    private void reportH5Error(Object data) {
        AppMethodBeat.i(48318);
        try {
            // A non-JSONObject or null data throws here or on the next line; the catch below only
            // prints it, so no report is sent.
            JSONObject json = (JSONObject) data;
            // Missing fields fall back to code -1 and empty strings; the method is fixed to GET
            // and the cost to 0.
            int errorCode = json.optInt("errorCode", -1);
            String method = "GET";
            String description = json.optString("description", "");
            String url = json.optString("url", "");
            // Without a url nothing is reported, e.g. {"errorCode":-2} sends nothing.
            if (!url.isEmpty()) {
                QualityMsg message = new QualityMsg.Builder("apm_network")
                    .traceMethod(method)
                    .traceUrl(url)
                    .code(errorCode)
                    .detail(description)
                    .cost(0L)
                    .build();
                List<String> qualityList = new ArrayList<>();
                qualityList.add(mGson.toJson(message));
                WebAidlManger.getInterface().getIApm().qualityReport(qualityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(48318);
    }

}
