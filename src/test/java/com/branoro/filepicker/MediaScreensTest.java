package com.branoro.filepicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.branoro.TestConnectApplication;
import com.branoro.connect.wxapi.WXEntryActivity;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.fragment.PhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picker's category pages and its storage page open; WeChat's callback screen is found under the app's package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MediaScreensTest {

    @Test
    public void pickerShowsEveryCategoryPageAndTheStoragePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // As the chat's file button starts it.
        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class,
                new Intent(app, FilePickerAcitivty.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picker.findViewById(R.id.category_commom_view));
        assertNotNull(picker.findViewById(R.id.picture_recycle_view));

        shadowOf(picker).clickMenuItem(R.id.file_picker_menu_storage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.file_picker_container) instanceof PhoneFragment);
        assertNotNull(picker.findViewById(R.id.phone_recycler_view));
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void weChatCallbackResolvesUnderTheAppPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat answers a share or sign-in by starting <package>.wxapi.WXEntryActivity.
        Intent callback = new Intent().setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
        assertNotNull(app.getPackageManager().resolveActivity(callback, 0));
        // It hands the answer to the share SDK (which then closes it).
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
    }
}
