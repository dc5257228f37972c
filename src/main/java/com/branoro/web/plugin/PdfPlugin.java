/*
 * Handles "showPdf" by copying the page urls, optional titles and optional forward text and title
 * into an Intent for the page viewer. With forward text, the callback is held in a field rather
 * than answered, and the plug-in, registered on the default EventBus from initialize until
 * onDestroy, answers it when an ActionEvent arrives. Without forward text the page gets success
 * before the viewer opens.
 */
package com.branoro.web.plugin;

import android.content.Intent;

import com.drarezo.session.viewer.PdfPagerActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.events.ActionEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "showPdf": opens the page viewer on page images (urls, titles), with an optional action button
 * (forward, its text) and title. A tap on that button (an ActionEvent) is answered to the page.
 */
public class PdfPlugin extends CordovaPlugin {
    /**
     * Callback of the latest showPdf that asked for an action button; null once answered or when
     * none waits. A later such call replaces it.
     */
    private CallbackContext actionCallback;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(260301);
        // Every exit calls AppMethodBeat.o with the same number given to AppMethodBeat.i.
        if (!"showPdf".equals(action)) {
            AppMethodBeat.o(260301);
            return false;
        }
        JSONObject params = args.optJSONObject(0);
        JSONArray urls = params == null ? null : params.optJSONArray("urls");
        // A missing first argument, missing urls key or empty list ends here with an error and
        // opens nothing.
        if (urls == null || urls.length() == 0) {
            callbackContext.error("urls can not be empty");
            AppMethodBeat.o(260301);
            return true;
        }
        Intent intent = new Intent(cordova.getActivity(), PdfPagerActivity.class);
        intent.putExtra(PdfPagerActivity.URL_ARRAY, toArray(urls));
        JSONArray titles = params.optJSONArray("titles");
        if (titles != null) {
            intent.putExtra(PdfPagerActivity.TITLE_ARRAY, toArray(titles));
        }
        String forward = params.optString("forward");
        if (!forward.isEmpty()) {
            intent.putExtra("forward", forward);
            intent.putExtra("title", params.optString("title"));
            actionCallback = callbackContext;
        } else {
            callbackContext.success();
        }
        cordova.getActivity().startActivity(intent);
        AppMethodBeat.o(260301);
        return true;
    }

    private static String[] toArray(JSONArray array) {
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // optString fills a slot for every entry, so the result has as many entries as the
            // JSON array.
            result[i] = array.optString(i);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ActionEvent event) {
        // Read and cleared before answering, so one showPdf is answered at most once; the event
        // arrives on a background thread.
        CallbackContext callback = actionCallback;
        actionCallback = null;
        if (callback != null) {
            callback.success();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initialize.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
