package com.branoro.web.plugin.printer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Label-printer part of the sales plug-in (MideaSalePlugin asks it first). The printer
 * connection layer is not in the app, so it takes no action and leaves every action to the
 * sales plug-in.
 */
public class PrinterPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
