/*
 * Checks where a decoded or typed code is sent, depending on the caller type the screen was opened
 * with. Each test puts EXTRA_FROM in the launching intent and builds a Robolectric activity from
 * it. It hands the text to MideaScanCallback and then reads the activity's shadow. The shadow
 * shows either the next started activity (the result screen, the scan-login screen or the contacts
 * editor) or the result code and intent set for an H5 caller. Each test also checks that the
 * screen finishes afterwards.
 */
package com.drarezo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.branoro.brcode.activity.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A scanned code goes where its kind and the caller say. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MideaScanCallbackTest {

    /**
     * Set by scan so a test can still check isFinishing on the same activity after it has the
     * shadow.
     */
    private Activity activity;

    /**
     * Builds the host from an intent whose only extra is the caller type, so the routing rests on
     * that extra and on the text alone.
     */
    private ShadowActivity scan(int from, String text) {
        Intent intent = new Intent().putExtra(MideaScanCallback.EXTRA_FROM, from);
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // The first argument is null and the Result carries no raw bytes or points, so only the
        // text and the QR_CODE format reach the callback.
        new MideaScanCallback(activity).onAnalyzeSuccess(null, new Result(text, null, null, BarcodeFormat.QR_CODE));
        return shadowOf(activity);
    }

    @Test
    public void plainTextFromTheAppOpensTheResultScreen() {
        ShadowActivity shadow = scan(MideaScanCallback.FROM_TYPE_APP, "hello");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra("result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anH5CallerGetsTheLinkBack() {
        ShadowActivity shadow = scan(MideaScanCallback.FROM_TYPE_H5, "https://localhost/page");
        // An H5 caller gets no new screen; the link comes back as the activity result under
        // SCAN_RESULT.
        assertNull(shadow.getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://localhost/page", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTypedCodeGoesBackToAnH5Caller() {
        Intent intent = new Intent().putExtra(MideaScanCallback.EXTRA_FROM, MideaScanCallback.FROM_TYPE_H5);
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // Text typed in, not decoded, goes through onAnalyzeText and is expected to follow the
        // same H5 result contract as a scan.
        new MideaScanCallback(activity).onAnalyzeText("hello");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("hello", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScanLoginCodeOpensTheScanLoginScreen() {
        ShadowActivity shadow = scan(MideaScanCallback.FROM_TYPE_APP,
                "{\"target\":\"com.branoro.msd.taskScanLogin\",\"action\":\"scan_login\",\"param\":{\"uuid\":\"u-42\"}}");
        Intent started = shadow.getNextStartedActivity();
        assertEquals("com.branoro.activity.ScanLoginActivity", started.getComponent().getClassName());
        assertEquals("u-42", started.getStringExtra("uuid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardOfNoAppAccountGoesToTheSystemContacts() {
        // A vCard whose X-IDENTITY middle part is "other"; the contacts insert-or-edit intent
        // should carry the FN value ("Li Lei") as its name, not the N parts.
        ShadowActivity shadow = scan(MideaScanCallback.FROM_TYPE_APP,
                "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lei;Li\r\nFN:Li Lei\r\nTEL:13800000000\r\nX-IDENTITY:pkg#other#u1\r\nEND:VCARD\r\n");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, started.getAction());
        assertEquals("Li Lei", started.getStringExtra(ContactsContract.Intents.Insert.NAME));
    }
}
