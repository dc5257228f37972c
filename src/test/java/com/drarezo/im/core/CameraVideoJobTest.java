/*
 * Runs alice's video recording from her chat to bob's inbox. After login and the camera, audio and
 * storage permissions are granted, the chat's Video item starts an intent for a result. The test
 * builds CameraActivity from that intent and fires the preview surface's callbacks itself. It then
 * holds the shutter twice through VoiceJobTest.hold and hands the recorder's result back to the
 * chat by hand. The message bob's ImPeer receives, and the store's im_messages for alice|bob, show
 * what was sent.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.branoro.DeviceMediaStore;
import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.videorecord.record.CameraActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A video from the chat's camera: alice's chat with bob opens the recorder (More › Video); a hold on
 * its shutter shorter than a second of recording is too short and sends nothing; a hold of 2.5 s
 * records (the phone's back camera, ShadowBackCamera), and the video, with its first frame as cover
 * and its length, reaches bob as a video message (type 1, subType 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class, shadows = DeviceMediaStore.FrameReader.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraVideoJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void heldShutterRecordsAndBobReceivesTheVideo() throws Exception {
        JobSession.logIn("alice", "alice2024");
        // waitFor polls the lambda until it holds, so the chat is not opened until both the login
        // and the small-video access check pass.
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS && UserAppAccess.hasSmallVideoAccess());
        // These are granted on the shadow application before the recorder is built, so its
        // permission checks find them already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // try-with-resources closes bob's ImPeer when the test ends, whether it passes or fails.
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid("alice|bob").uid("bob").name("Bob Li").get()).setup().get();
            chat.findViewById(R.id.chat_bottom_more_btn).performClick();
            waitFor(() -> JobSession.shows(chat, "Video"));
            JobSession.tap(chat.getWindow().getDecorView(), "Video");
            // Robolectric only records the started intent. The recorder is built from it by hand
            // below, and its request code is kept so the result can be returned with it.
            ShadowActivity.IntentForResult recorder = waitFor(() -> shadowOf(chat).getNextStartedActivityForResult());
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, recorder.intent).setup().get();
            // The display gives the preview its surface.
            SurfaceView preview = camera.findViewById(R.id.record_preview);
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
            // Each registered callback gets surfaceCreated, as a real display would deliver it,
            // before the shutter is touched.
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
            View shutter = camera.findViewById(R.id.record_shutter);

            // A 1200 ms hold counts as too short: it brings a toast, and the recorder stays open
            // for another try.
            VoiceJobTest.hold(shutter, 1200);
            // The lifted shutter is no longer pressed once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("The video is too short", ShadowToast.getTextOfLatestToast());
            assertFalse(camera.isFinishing());
            VoiceJobTest.hold(shutter, 2500);
            assertEquals(CameraActivity.RESULT_VIDEO, shadowOf(camera).getResultCode());
            // The recorder's result is passed to the chat with the original request code, since
            // the two activities were built separately and the test has to deliver it.
            shadowOf(chat).callOnActivityResult(recorder.requestCode, CameraActivity.RESULT_VIDEO, shadowOf(camera).getResultIntent());

            // bob.await blocks until a push arrives, so it runs on its own thread while waitFor
            // polls on the test thread until the future is done.
            Future<ImResponse> push = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(push::isDone);
            JsonObject msg = push.get().getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(20, msg.get("subType").getAsInt());
            // The body may come as a JSON object or as a string of JSON, and both cases end as an
            // object.
            JsonObject body = msg.get("body").isJsonObject() ? msg.getAsJsonObject("body")
                    : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
            long duration = body.get("duration").getAsLong();
            // The length must be at least the one-second minimum and no longer than the 2500 ms
            // hold.
            assertTrue("milliseconds: " + duration, duration >= 1000 && duration <= 2500);
            assertTrue(body.get("fName").getAsString().endsWith(".mp4"));
            assertTrue(body.has("videoFileKey") && body.has("fileKey"));
            // Exactly one stored message in alice|bob means the 1200 ms hold sent nothing.
            assertEquals("the short hold sent nothing", 1, servers.store.object("im_messages").getAsJsonArray("alice|bob").size());
        }
    }
}
