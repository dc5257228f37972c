package com.branoro.brcode.activity;

import com.branoro.DeviceMediaStore;
import com.branoro.ShadowTextToast;
import com.branoro.TestConnectApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.branoro.brcode.R;
import com.drarezo.matisse.ui.MatisseActivity;
import com.drarezo.scan.MideaScanCallback;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scanning a picture of the album: the scan screen's Album button opens the picker, which asks the
 * system's picker; the answer is a picture of the device's media store; the code read from it is
 * shown on the result screen, and a picture with no code gets the app's tip. A code typed by hand
 * (offered when a web page asks for a scan) goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ScanScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app starts MMKV before any screen; the language setting is read from it.
        MMKV.initialize(app);
        DeviceMediaStore.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A picture on the device: the code drawn by ZXing, or a blank one. */
    private Uri picture(String name, String text, BarcodeFormat format, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
                }
            }
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return DeviceMediaStore.add(app, file, "DCIM");
    }

    /** Album, then the system's picker answers with this picture; the scan screen once it has read it. */
    private CaptureActivity scanFromAlbum(Uri picture) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, CaptureActivity.intent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult matisse = shadowOf(capture).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, matisse.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(capture).receiveResult(matisse.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picture is read on the io scheduler; the answer comes on the main thread.
        for (int i = 0; i < 100 && !capture.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return capture;
    }

    private String shownResult(CaptureActivity capture) {
        assertTrue(capture.isFinishing());
        Intent shown = shadowOf(capture).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shown).setup().get();
        return ((TextView) result.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void albumPicturesAreReadAndTheirCodesShown() throws Exception {
        assertEquals("hello scan", shownResult(scanFromAlbum(picture("qr.png", "hello scan", BarcodeFormat.QR_CODE, 300, 300))));
        assertEquals("6901234567892", shownResult(scanFromAlbum(picture("bar.png", "6901234567892", BarcodeFormat.EAN_13, 400, 160))));

        CaptureActivity blank = scanFromAlbum(picture("blank.png", null, null, 200, 200));
        assertFalse(blank.isFinishing());
        assertEquals(app.getString(com.branoro.wrap.R.string.scan_fail), ShadowTextToast.latestText());
    }

    @Test
    public void aCodeEnteredByHandGoesBackToTheWebPage() {
        // As a web page's scan plugin (MideaBarcodePlugin) opens the scan screen: manual entry offered.
        Intent intent = new Intent(app, CaptureActivity.class)
                .putExtra(MideaScanCallback.EXTRA_FROM, MideaScanCallback.FROM_TYPE_H5).putExtra("show_manual_input", true);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.btn_input).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = editText(dialog.getWindow().getDecorView());
        field.setText("A-1024");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("A-1024", shadowOf(capture).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
