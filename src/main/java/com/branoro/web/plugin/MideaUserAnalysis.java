/*
 * Passes user analytics data from the page to the IMop service: for "upLoadUserAnalysisData", the
 * raw, unparsed argument string goes straight to h5ExtraAction. The call is skipped when no IMop
 * is available.
 */
package com.branoro.web.plugin;

import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.IMop;
import com.branoro.web.WebAidlManger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class MideaUserAnalysis extends CordovaPlugin {
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(49029);
        if(action.equals("upLoadUserAnalysisData")){
            IMop mop = WebAidlManger.getInterface().getIMop();
            if(mop != null){
                try {
                    mop.h5ExtraAction(rawArgs);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(49029);
        // Returns true for every action, known or not, and never calls the callback.
        return true;
    }
}
