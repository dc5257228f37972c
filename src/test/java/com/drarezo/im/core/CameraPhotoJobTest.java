package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.matisse.ui.MatisseActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A captured photo: the chat's camera button opens the picture panel, whose album offers the
 * system camera; the camera writes its photo where the picker asked, and the photo goes to the
 * group as a picture message that bob receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPhotoJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void capturedPhotoReachesTheGroup() throws Exception {
        String team = GroupJoinJobTest.aliceWithBob();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = GroupJoinJobTest.launchChat(team);
            chat.findViewById(R.id.chat_bottom_capture_btn).performClick();
            waitFor(() -> chat.findViewById(R.id.open_gallery) != null);
            // The album is allowed once the panel is open (its strip of recent pictures stays empty).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            chat.findViewById(R.id.open_gallery).performClick();
            ShadowActivity.IntentForResult picker = waitFor(() -> shadowOf(chat).getNextStartedActivityForResult());
            MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, picker.intent).setup().get();

            // The system camera, offered beside the album, writes its photo to the picker's file.
            Intent chooser = shadowOf(matisse).getNextStartedActivityForResult().intent;
            Intent camera = (Intent) ((Parcelable[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            try (OutputStream out = matisse.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(matisse).receiveResult(chooser, Activity.RESULT_OK, null);
            shadowOf(chat).callOnActivityResult(picker.requestCode, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());

            // The photo is compressed and sent while the main looper runs.
            Future<JsonObject> push = Executors.newSingleThreadExecutor().submit(() -> {
                JsonObject msg;
                do {
                    msg = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
                } while (msg.get("type").getAsInt() != 1);
                return msg;
            });
            waitFor(push::isDone);
            JsonObject msg = push.get();
            assertEquals(8, msg.get("subType").getAsInt());
            assertEquals(team, msg.get("sId").getAsString());
        }
    }
}
