package com.branoro.brcode.result;

import android.app.Activity;

/**
 * Handler of the app's own codes; the scan callback acts on them by kind, and their text is
 * shown as it was scanned.
 */
public final class MideaDefaultResultHandler extends ResultHandler {

    public MideaDefaultResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }
}
