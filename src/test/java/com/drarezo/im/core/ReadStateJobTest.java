/*
 * Tracks one group message's read receipt from the sender's chat to the read-state screen. alice
 * logs in and creates a group with bob. ChatBean.chatMessage sends text mentioning bob into the
 * open chat, and bob's peer waits for it. bob answers with a type 3 read notice listing that
 * message's mid, and the chat's label changes. A tap on the label starts
 * MessageReadStateActivityV5, whose screen is built from that intent and whose two adapters are
 * then counted.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.MessageReadStateActivityV5;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Read receipts: alice's group message that mentions bob shows "1 unread" under its bubble; bob's
 * client reads it (the read notice the app sends); the bubble shows "All read", and a tap on it
 * opens who has read: bob under "Read (1)", nobody under "Unread (0)".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ReadStateJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void bobReadsAndAliceSeesWhoHasRead() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // The only member is bob; the returned team id serves as the chat's sid and uid.
        String team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            // The chat is set up so its bubbles can be found by their text.
            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid(team).uid(team).name("Launch").get()).setup().get();
            // The fifth and sixth arguments are JSON array strings naming bob and his org
            // connect-local; the last argument is null.
            ChatBean.getInstance().chatMessage(chat, team, team, "please check the plan", "[\"bob\"]", "[\"connect-local\"]", null);
            JsonObject sent;
            // Messages of other types may come first, so messages are taken until a type 1
            // arrives.
            do {
                sent = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (sent.get("type").getAsInt() != 1);
            waitFor("the bubble shows 1 unread", () -> JobSession.shows(chat, "1 unread"));

            JsonObject read = new JsonObject();
            // Gson turns the one-element list into a JSON array, giving {"mids":[mid]} with the
            // group message's id.
            read.add("mids", new com.google.gson.Gson().toJsonTree(Collections.singletonList(sent.get("mid").getAsString())));
            // The notice is type 3, subType 1 and goes on the p2p conversation alice|bob, not the
            // group; only its mids tie it to the group message.
            assertTrue(bob.send("bob", "alice|bob", "p2p", "alice", 3, 1, read).isSuccess());
            waitFor("the bubble shows All read", () -> JobSession.shows(chat, "All read"));

            ((TextView) JobSession.row(chat, "All read")).performClick();
            // getNextStartedActivity gives the intent the click started without launching it; the
            // class-name check pins it to the read-state screen.
            Intent readers = shadowOf(chat).getNextStartedActivity();
            assertEquals(MessageReadStateActivityV5.class.getName(), readers.getComponent().getClassName());
            MessageReadStateActivityV5 state = Robolectric.buildActivity(MessageReadStateActivityV5.class, readers).setup().get();
            // Polls until both headers show at once.
            waitFor("who has read lists bob", () -> JobSession.shows(state, "Read (1)") && JobSession.shows(state, "Unread (0)"));
            // The adapters must agree with the headers: one reader in the read list and none in
            // the unread list.
            assertEquals(1, state.getReadAdapter().getItemCount());
            assertEquals(0, state.getUnreadAdapter().getItemCount());
        }
    }
}
