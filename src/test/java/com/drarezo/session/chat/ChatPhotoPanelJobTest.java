package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.branoro.DeviceMediaStore;
import com.branoro.JobSession;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The chat's picture button opens the panel that lists the pictures on the device, under its bar of
 * Album and Send; a checked one can be sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChatPhotoPanelJobTest {

    @Test
    public void pictureButtonListsTheDevicesPictures() throws Exception {
        TestSession.agreeAndSignIn();
        Application app = RuntimeEnvironment.getApplication();
        DeviceMediaStore.install();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceMediaStore.add(app, photo, "DCIM");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                V5ChatActivity.intent(app).sid("g1").name("Team one").uid("g1").get()).setup().get();
        chat.findViewById(R.id.chat_bottom_img_btn).performClick();
        ChatPhotoFragment panel = (ChatPhotoFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_gallery_panel);
        JobSession.waitFor(() -> panel.mAdapter.getItemCount() == 1);

        // Checking the picture: the Send button counts it against the limit.
        JobSession.waitFor(() -> panel.getView().findViewById(R.id.check_btn) != null);
        panel.getView().findViewById(R.id.check_btn).performClick();
        assertEquals("Send (1/9)", ((TextView) panel.getView().findViewById(R.id.send_photo)).getText().toString());
        // Album and Send lie in one bar, Send after Album, over the pictures.
        int[] album = new int[2], send = new int[2], pictures = new int[2];
        panel.openGalleryBtn.getLocationInWindow(album);
        panel.sendPhotoBtn.getLocationInWindow(send);
        panel.photoListView.getLocationInWindow(pictures);
        assertTrue(send[0] > album[0] + panel.openGalleryBtn.getWidth());
        assertTrue(send[1] < album[1] + panel.openGalleryBtn.getHeight() && album[1] < send[1] + panel.sendPhotoBtn.getHeight());
        assertTrue(pictures[1] >= album[1] + panel.openGalleryBtn.getHeight());
    }
}
