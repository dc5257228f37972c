package com.branoro.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.fragment.CategoryFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file picker opens on its category page and sends back the files picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePickerActivityTest {

    @Test
    public void opensAndSendsThePickedFiles() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.file_picker_container) instanceof CategoryFragment);

        picker.handleFilePath(true, "/sdcard/a.pdf");
        picker.findViewById(R.id.file_picker_send).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList("/sdcard/a.pdf"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(FilePickerAcitivty.EXTRA_DATA));
    }
}
