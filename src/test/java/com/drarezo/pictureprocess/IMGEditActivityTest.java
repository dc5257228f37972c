/*
 * Runs the picture editor on a 40×30 red PNG written to the cache directory. startForResult is
 * called from a plain host activity, and the captured intent builds the editor. Clip mode is
 * entered, turned once and closed with the crop bar's Done. The mode bar's Done, labelled "Send",
 * then saves the picture. The result must carry a non-empty file and a URI, and the saved image
 * must be 30×40. DeviceMediaStore and its Scanner shadow back the media-store side of saving.
 */
package com.drarezo.pictureprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.branoro.DeviceMediaStore;
import com.branoro.JobSession;
import com.branoro.connect.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The picture editor, reached through startForResult: a crop turned and closed with the crop bar's
 * Done brings the mode bar back, and its Done saves the edited picture and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = DeviceMediaStore.Scanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMGEditActivityTest {

    @Test
    public void cropsTurnsAndSavesThePicture() throws Exception {
        DeviceMediaStore.install();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The grant is made on the application before the editor starts, so the editor sees it
        // when it saves.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(host.getCacheDir(), "edit.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        IMGEditActivity.startForResult(host, picture.getAbsolutePath(), "Send");
        // startForResult only asks the host to start the editor; the captured intent and request
        // code are replayed into a real editor next.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IMGEditActivity.REQUEST_CODE_EDIT_IMAGE, started.requestCode);
        // visible() is added so the editor's window is attached and its views are laid out before
        // they are tapped.
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, started.intent).setup().visible().get();
        View root = editor.getWindow().getDecorView();

        JobSession.tap(root, editor.getString(R.string.image_clip));
        JobSession.tap(root, editor.getString(R.string.image_clip_rotate));
        // The crop bar's Done is clicked by id; closing the crop must hide the crop bar and show
        // the mode bar again, as checked next.
        editor.findViewById(R.id.ib_clip_done).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layout_clip_op).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_op).getVisibility());

        // "Send" is the done label passed to startForResult, so tapping it presses the mode bar's
        // Done.
        JobSession.tap(root, "Send");
        // Saving does not finish within the tap, so the test waits for the editor to finish before
        // reading its result.
        JobSession.waitFor(editor::isFinishing);
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File saved = new File(result.getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH));
        assertTrue(saved.length() > 0);
        assertNotNull(result.getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_URI));
        // With inJustDecodeBounds set, only the image size is read and no pixels are decoded.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // One quarter turn swaps the 40-wide, 30-high source into 30 wide and 40 high.
        assertEquals(30, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
    }
}
