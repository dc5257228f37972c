package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Typing (3/103): alice types in her one-to-one chat with bob; bob, online, gets one typing notice
 * for several edits within 4 s, and alice's chat shows no row for it. Typing in a group sends none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class TypingJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void typingInTheChatWithBobReachesHimOnce() throws Exception {
        String team = GroupJoinJobTest.aliceWithBob();
        // The second user logs in as a separate peer, so pushes addressed to him can be awaited;
        // try-with-resources closes that connection even when an assertion fails.
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            ((EditText) GroupJoinJobTest.launchChat(team).findViewById(R.id.chat_bottom_edit)).setText("Hello team");

            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class, V5ChatActivity.intent(RuntimeEnvironment.getApplication())
                    .sid("alice|bob").uid("bob").name("Bob Li").get()).setup().get();
            EditText field = chat.findViewById(R.id.chat_bottom_edit);
            // Three edits in a row, all well inside the 4 s window, so only one notice may result.
            field.setText("Are");
            field.setText("Are you");
            field.setText("Are you free");

            JsonObject notice;
            // Other pushes can arrive before the typing one, so the loop takes the first message
            // of each push until one has subType 103.
            do {
                notice = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (notice.get("subType").getAsInt() != 103);
            assertEquals("alice|bob", notice.get("sId").getAsString());
            assertEquals("Alice Chen", notice.get("fName").getAsString());

            // Waiting past the 4 s window and draining the main looper gives any notice held back
            // by the window time to go out before counting.
            Thread.sleep(4500);
            ShadowLooper.idleMainLooper();
            synchronized (servers.store) {
                JsonObject typing = servers.store.object("im_typing");
                // Only the one-to-one session may appear as a key; a group session key here would
                // mean typing in the group sent a notice.
                assertEquals("[alice|bob]", typing.keySet().toString());
                // Three edits, one notice.
                assertEquals(1, typing.getAsJsonObject("alice|bob").get("notices").getAsInt());
            }
            assertFalse(JobSession.texts(chat.getWindow().getDecorView()).contains("Unknown chat type"));
        }
    }
}
