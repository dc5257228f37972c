/*
 * Attaches WxScanFragment to a bare activity with an AnalyzeCallback that records results, and
 * checks that the scan box and torch button views exist. It then calls decodeFile on two PNG files
 * written to temp storage: one holds a QR code made by QRCodeEncoder, the other is plain white.
 * The callback stores the text on success and null on failure, so the results list shows the order
 * and outcome of both decodes. The assertions run straight after the second decodeFile with no
 * waiting, so they rely on both callbacks having already run by then.
 */
package com.drarezo.wx.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.encode.QRCodeEncoder;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The scanner fragment opens with its scan box and reads a picked picture to its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WxScanFragmentTest {

    @Test
    public void opensAndDecodesAPickedPicture() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        WxScanFragment fragment = new WxScanFragment();
        fragment.setAnalyzeCallback(new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(@Nullable Bitmap bitmap, @NonNull Result result) {
                // A successful decode records the decoded text.
                results.add(result.getText());
            }

            @Override
            public void onAnalyzeFailed(@Nullable Bitmap bitmap) {
                // A failed decode records null, which tells it apart from any decoded text.
                results.add(null);
            }

            @Override
            public boolean onActivityResult(@NonNull ScanFragment f, int requestCode, int resultCode, @Nullable Intent data) {
                // Returns false; no activity result is delivered in this test.
                return false;
            }

            @Override
            public void onDecodeFailed(@Nullable Bitmap bitmap) {
            }

            @Override
            public void onViewCreated(Fragment f, View view) {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onClick(View view, Fragment f) {
            }
        });
        // commitNow attaches the fragment right away, so its view exists for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs any tasks queued on the main looper before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.requireView().findViewById(R.id.scan_box_view));
        assertNotNull(fragment.requireView().findViewById(R.id.torch_btn));

        // QRCodeEncoder reads the type and the payload from these intent extras.
        Intent encode = new Intent().putExtra("ENCODE_TYPE", "TEXT_TYPE").putExtra("ENCODE_DATA", "mc://ow?w_id=42");
        Bitmap code = new QRCodeEncoder(activity, encode, 300, true).encodeAsBitmap();
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect and the QR code's pixels survive
            // exactly.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first result recorded must belong to this file, since the list is checked by
        // position.
        fragment.decodeFile(file.getPath());
        File blank = File.createTempFile("blank", ".png");
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // An all-white image contains no code, so decoding it has to go to onAnalyzeFailed.
        white.eraseColor(0xFFFFFFFF);
        try (FileOutputStream out = new FileOutputStream(blank)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.decodeFile(blank.getPath());

        // One entry per decodeFile call: the decoded text first, then null for the blank image.
        assertEquals(2, results.size());
        assertEquals("mc://ow?w_id=42", results.get(0));
        assertEquals(null, results.get(1));
    }
}
