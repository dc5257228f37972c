/*
 * Forwards the invokeTemplate action from web pages to the remote IMikaBiz interface, then reports
 * success or the exception's message to the caller.
 */
package com.branoro.web.plugin;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.WebAidlManger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MikaPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(82124);
        if ("invokeTemplate".equals(action)) {
            try {
                // The first argument must be a JSON object; a missing or non-object argument
                // throws inside the try and is reported through error.
                WebAidlManger.getInterface().getIMikaBiz().invokeTemplate(args.getJSONObject(0).toString());
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
                e.printStackTrace();
            }
            AppMethodBeat.o(82124);
            return true;
        }

        // Returning false tells Cordova the action is unknown.
        AppMethodBeat.o(82124);
        return false;
    }


}
