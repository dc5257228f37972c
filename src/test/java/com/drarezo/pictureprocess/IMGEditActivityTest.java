package com.drarezo.pictureprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.branoro.connect.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The picture editor opens on the picture it is given, reached through startForResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMGEditActivityTest {

    @Test
    public void opensThePicture() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(host.getCacheDir(), "edit.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        IMGEditActivity.startForResult(host, picture.getAbsolutePath());
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IMGEditActivity.REQUEST_CODE_EDIT_IMAGE, started.requestCode);
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, started.intent).setup().get();

        assertFalse(editor.isFinishing());
        assertNotNull(editor.findViewById(R.id.image_canvas));
        assertNotNull(editor.findViewById(R.id.layout_op));
    }
}
