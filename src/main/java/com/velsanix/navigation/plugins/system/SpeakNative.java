/*
 * Cordova plugin that handles speech and music-stream volume requests from the web layer. execute
 * dispatches on the action name. "speak" passes text to the navigation config's loadUrl only when
 * TTS is enabled in IndoorMapConfig, and "cancel" pauses it. "init" and "getSystemVolume" return
 * the current music volume as a 0-100 percentage, and "silence" mutes or restores the stream from
 * a JSON object. Any throwable inside execute is rethrown unchecked instead of being reported
 * through the callback.
 */
package com.velsanix.navigation.plugins.system;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.wktinterface.CallbackContext;
import com.velsanix.wktinterface.CordovaPlugin;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakNative extends CordovaPlugin {
    private CallbackContext callbackContext = null;
    /**
     * Static, so the last silence() outcome is shared by every instance of this plugin.
     */
    private static boolean slienceFlag = false;

    @Override
    public boolean execute(String intent, JSONArray args, CallbackContext callbackCtx) {
        try {
            AppMethodBeat.i(13416);
            // Each call replaces the stored context, so success() always answers the most recent
            // request.
            this.callbackContext = callbackCtx;
            if (intent.equals("init")) {
                int sysVolume = getSystemVolume();
                this.callbackContext.success(sysVolume);
            } else if (intent.equals("speak")) {
                // With TTS disabled the text is dropped, yet execute still returns true without
                // calling the callback.
                if (IndoorMapConfig.getInstance().isTtsEnable()) {
                    // args[0] must be an object with a "text" string; otherwise the JSONException
                    // escapes through sneakyThrow.
                    JSONObject text = args.getJSONObject(0);
                    String str = text.getString("text");
                    MapViewController.getInstance().getNavigationConfig().loadUrl(str);
                }
            } else if (intent.equals("cancel")) {
                MapViewController.getInstance().getNavigationConfig().pause();
            } else if (intent.equals("silence")) {
                JSONObject speakType = args.getJSONObject(0);
                this.silence(speakType);
            } else if (intent.equals("setSystemVolume")) {
                setSystemVolume(args.getDouble(0));
            } else if (intent.equals("getSystemVolume")) {
                this.callbackContext.success(getSystemVolume());
            } else {
                // Returning false follows the Cordova convention for an action this plugin does
                // not handle.
                AppMethodBeat.o(13416);
                return false;
            }
            AppMethodBeat.o(13416);
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public int getSystemVolume() {
        AppMethodBeat.i(13418);
        AudioManager mAudioManager = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        int manaBar = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The float cast avoids integer division, which would give 0 for anything below maximum.
        // For example, 7 of 15 gives 46.67, truncated to 46.
        int beiLv = (int) ((float) curVol / manaBar * 100.0f);//(0-100)
        AppMethodBeat.o(13418);
        return beiLv;
    }

    public void setSystemVolume(double v) {
        AppMethodBeat.i(13417);
        AudioManager mAudioManager = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        AppMethodBeat.o(13417);
    }

    public void silence(JSONObject silence) {
        AppMethodBeat.i(13420);
        AudioManager mAudioManager = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        try {
            // A missing or mistyped key throws before any volume or flag change, so the state
            // stays as it was.
            if (silence.getBoolean("silence")) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                slienceFlag = true;
            } else {
                // "systemVolume" is written directly as a stream index (0 to the stream maximum),
                // not as the 0-100 percentage returned by getSystemVolume.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, silence.getInt("systemVolume"), 0);
                slienceFlag = false;
            }
        } catch (JSONException e) {
            Log.e("speak", "silence err");
            e.printStackTrace();
        }
        AppMethodBeat.o(13420);
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unwrapped. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
