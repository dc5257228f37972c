/*
 * Cordova plugin with a single "setSystemVolume" action. It sets the music stream volume to a
 * fraction of its maximum and then acknowledges with an empty success callback. Any other action
 * returns false, and any throwable is rethrown unchecked.
 */
package com.velsanix.navigation.plugins.system;

import android.content.Context;
import android.media.AudioManager;

import com.velsanix.wktinterface.CallbackContext;
import com.velsanix.wktinterface.CordovaPlugin;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONArray;

public class SystemVolume extends CordovaPlugin {

    @Override
    public boolean execute(String intent, JSONArray args, CallbackContext callbackCtx) {
        try {
            AppMethodBeat.i(13423);
            if (intent.equals("setSystemVolume")) {
                // args[0] must be numeric, or the JSONException escapes unchecked before success()
                // is called.
                setSystemVolume(args.getDouble(0));
                callbackCtx.success();
            } else {
                AppMethodBeat.o(13423);
                return false;
            }
            AppMethodBeat.o(13423);
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setSystemVolume(double volumePercentage) {
        AppMethodBeat.i(13424);
        AudioManager mAudioManager = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The argument is a fraction, not 0-100. With a maximum of 15, 0.5 gives (int) 7.5 = 7,
        // because the cast truncates toward zero. Flag 0 changes the volume without showing system
        // UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumePercentage), 0);
        AppMethodBeat.o(13424);
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
