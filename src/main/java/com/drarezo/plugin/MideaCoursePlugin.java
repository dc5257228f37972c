/*
 * Opens course files for the web page. Video and audio play in VideoPlayActivity, preferring a
 * downloaded copy, and other files open in a web page; a course download screen can also be
 * launched. Every call first binds the shared DownloadBean singleton to the current activity and
 * the last user id from the AIDL application interface. Playback progress comes back as
 * VideoPlayingProcessEvent over EventBus and is sent, kept open for repeats, to the callback of
 * the most recent coursePlayerOnline call.
 */
package com.drarezo.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.branoro.course.ui.VideoPlayActivity;
import com.branoro.web.WebAidlManger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaCoursePlugin extends CordovaPlugin {

    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(final String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Kept for progress events, so progress goes to the most recent player call.
        if ("coursePlayerOnline".equals(action)) {
            mCallbackContext = callbackContext;
        }
        final Activity activity = cordova.getActivity();
        final DownloadBean bean = DownloadBean.getInstance(activity);
        try {
            // Binding runs before the switch. If fetching the uid throws, the call fails with that
            // message and no action runs. An unrecognised action still returns true and sends
            // nothing.
            bean.bind(cordova.getActivity(), WebAidlManger.getInterface().getIApplication().getLastUid());
        } catch (RemoteException e) {
            callbackContext.error(e.getMessage());
            return true;
        }
        switch (action) {
            case "coursePlayerOnline":
                try {
                    JSONObject params = args.getJSONObject(0);
                    String fileID = params.optString("fileID");
                    String url = params.optString("url");
                    String type = params.optString("type");
                    String name = params.optString("filename");
                    int seconds = params.optInt("duration");
                    // The type is lowercased and matched by substring. For example, "Video/MP4"
                    // becomes "video/mp4", which contains "video" and goes to the player; a
                    // missing type becomes "" and goes to the web page.
                    type = TextUtils.isEmpty(type) ? "" : type.toLowerCase();
                    if (type.contains("video") || type.contains("audio")) {
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        // The local file is used when exitCourseFile reports it present. Duration
                        // is converted from seconds to milliseconds, so 90 becomes 90000.
                        intent.putExtra(VideoPlayActivity.EXTRA_URL, bean.exitCourseFile(fileID) ? bean.getFilePath(fileID) : url);
                        intent.putExtra(VideoPlayActivity.EXTRA_DURATION, seconds * 1000);
                        activity.startActivity(intent);
                    } else {
                        // An empty local URL falls back to the online URL.
                        String localPath = bean.getLocalUrl(fileID);
                        WebHelper.intent(activity)
                                .from(From.WEB)
                                .title(name)
                                .url(!TextUtils.isEmpty(localPath) ? localPath : url)
                                .start();
                    }
                } catch (Exception e) {
                    MLog.e(e.getMessage());
                    // No success result is sent on the normal path; the callback is answered only
                    // by progress events or this error.
                    callbackContext.error(e.getMessage());
                }
                break;
            case "courseDownLoad":
                // The flag on the singleton bean stops a second DownloadActivity from opening
                // while one is marked shown. The first argument is a JSON string parsed into
                // CourseInfo, and no result is sent.
                if (!bean.isDownloadActivityShown()) {
                    bean.setDownloadActivityShown(true);
                    String courseInfo = args.optString(0);
                    CourseInfo info = new Gson().fromJson(courseInfo, CourseInfo.class);
                    Intent intent = new Intent(activity, DownloadActivity.class);
                    intent.putExtra("courseInfo", info);
                    activity.startActivity(intent);
                }
                break;
        }
        return true;
    }


    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With the default threading mode, the event is handled on the thread that posted it.
     */
    @Subscribe
    public void onEvent(VideoPlayActivity.VideoPlayingProcessEvent event) {
        // Without a player call from this page there is no callback to report to.
        if (mCallbackContext == null) {
            return;
        }
        try {
            JSONObject progress = new JSONObject();
            // Progress is converted from milliseconds back to seconds under the same duration key,
            // so 12000 becomes 12.
            progress.put(VideoPlayActivity.EXTRA_DURATION, event.getProcess() / 1000);
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, progress);
            pluginResult.setKeepCallback(true);
            mCallbackContext.sendPluginResult(pluginResult);
        } catch (Exception e) {
            mCallbackContext.error(e.getMessage());
        }
    }
}
