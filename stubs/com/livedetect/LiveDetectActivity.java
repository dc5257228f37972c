package com.livedetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the live face-detection SDK's screen (a vendor SDK with a native engine, not
 * served): it has no camera to look through here, so it answers at once as the SDK answers a check
 * that did not pass: RESULT_OK with the "result" bundle's check_pass false, no picture, and the
 * reason code in mRezion: -1, the check could not run (-1000 would mean the user backed out).
 */
public class LiveDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle result = new Bundle();
        result.putBoolean("check_pass", false);
        result.putString("mMove", "");
        result.putString("mRezion", "-1");
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}
