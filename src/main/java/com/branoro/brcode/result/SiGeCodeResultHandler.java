package com.branoro.brcode.result;

import android.app.Activity;

/**
 * Handler of the codes of the SIGE service (links and JSON); the scan callback acts on them, and
 * their text is shown as it was scanned.
 */
public final class SiGeCodeResultHandler extends ResultHandler {

    public SiGeCodeResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }
}
