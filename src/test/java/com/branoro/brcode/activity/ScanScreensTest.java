package com.branoro.brcode.activity;

import com.branoro.TestConnectApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.branoro.brcode.R;
import com.branoro.brcode.encode.QRCodeEncoder;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The scan screen reads a picked picture and shows the text on the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ScanScreensTest {

    @Before
    public void setUp() {
        // The app starts MMKV before any screen; the language setting is read from it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPickedPictureIsReadAndItsTextShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, CaptureActivity.intent(app, 0)).setup().get();
        CaptureFragment fragment = (CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);

        Intent encode = new Intent()
                .putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString())
                .putExtra("ENCODE_TYPE", "TEXT_TYPE")
                .putExtra("ENCODE_DATA", "hello scan");
        Bitmap code = new QRCodeEncoder(app, encode, 400, true).encodeAsBitmap();
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.decodeFile(file.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = shadowOf(capture).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(capture.isFinishing());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shown).setup().get();
        assertEquals("hello scan", ((TextView) result.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void inputModeReturnsTheTypedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.EXTRA_MODE, ResultActivity.INPUT_MODE);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input_area)).setText("A-1024");
        activity.findViewById(R.id.action_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("A-1024", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
