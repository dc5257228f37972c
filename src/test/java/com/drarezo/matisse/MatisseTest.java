/*
 * Checks the picker's hand-off to the system chooser. Matisse.from(...).forResult starts
 * MatisseActivity, and building that activity with the same intent makes it start an
 * ACTION_GET_CONTENT chooser. Feeding a result back into the picker makes it finish with the
 * matching result code. On success, Matisse.obtainPathResult turns the result intent back into
 * file paths.
 */
package com.drarezo.matisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drarezo.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking pictures: the system chooser is asked for the types wanted, and the picked files come back as paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatisseTest {

    @Test
    public void picksThroughTheSystemChooser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The request asks for images without GIF, single-choice mode off, up to 9 items, with
        // request code 7.
        Matisse.from(host).choose(MimeType.ofImageWithoutGif(), false).maxSelectable(9).forResult(7);
        // The host's first started activity must be the picker.
        Intent pickerIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        // Multiple selection is allowed because up to 9 items were requested.
        assertTrue(chooser.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        String[] types = chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        // The chooser gets an explicit list of four types, and GIF is not among them.
        assertEquals(4, types.length);
        assertTrue(!Arrays.asList(types).contains("image/gif"));

        // A 3-byte file in the picker's cache directory stands for the picked picture, handed back
        // as a file Uri.
        File picture = File.createTempFile("picked", ".jpg", picker.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The path returned is the file's absolute path, one entry for the one picked item.
        assertEquals(Collections.singletonList(picture.getAbsolutePath()), Matisse.obtainPathResult(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void cancelledChooserCancels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Plain ofImage with default options; only the cancel path is checked here.
        Matisse.from(host).choose(MimeType.ofImage()).forResult(7);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();

        // A cancelled chooser returns no data intent, so the picker must cope with null.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertTrue(picker.isFinishing());
        // The cancel is passed through to the caller as RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
