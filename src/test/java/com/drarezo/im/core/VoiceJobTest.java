package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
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
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Voice message: in alice's chat with bob the voice key shows "Hold to talk"; a hold shorter than a
 * second of recording sends nothing; a hold of 2 s records (the microphone stand-in writes silence),
 * and on release the recording is uploaded and reaches bob as a voice message (type 1, subType 9)
 * whose length is in milliseconds, as the voice cells read it, and whose key downloads the AMR file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class VoiceJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void heldVoiceKeyRecordsAndBobReceivesIt() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid("alice|bob").uid("bob").name("Bob Li").get()).setup().get();
            chat.findViewById(R.id.chat_bottom_voice_btn).performClick();
            View voice = chat.findViewById(R.id.send_voice_btn);
            waitFor(() -> voice.getWidth() > 0);
            assertTrue(JobSession.shows(chat, "Hold to talk"));

            hold(voice, 700);
            hold(voice, 2000);
            Future<ImResponse> push = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(push::isDone);
            JsonObject msg = push.get().getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(9, msg.get("subType").getAsInt());
            JsonObject body = msg.get("body").isJsonObject() ? msg.getAsJsonObject("body")
                    : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
            long duration = body.get("duration").getAsLong();
            assertTrue("milliseconds: " + duration, duration >= 1000 && duration < 2000);
            Object copy = ImFileJobTest.download(body.get("fileKey").getAsString(), "heard.amr");
            assertTrue(String.valueOf(copy), copy instanceof String);
            assertTrue(new String(Files.readAllBytes(Paths.get((String) copy)), "US-ASCII").startsWith("#!AMR\n"));
            assertEquals("the short hold sent nothing", 1, servers.store.object("im_messages").getAsJsonArray("alice|bob").size());
        }
    }

    /** A finger held on the key for the time, then lifted on it. */
    static void hold(View view, long millis) throws InterruptedException {
        long time = SystemClock.uptimeMillis(), end = System.currentTimeMillis() + millis;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        do {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }
}
