/*
 * Drives a group-owner recall end to end. GroupJoinJobTest helpers log alice in with a group
 * holding bob and open its chat, and bob's peer session posts two messages into it.
 * ChatMessageHelper.recall is then called from alice's side on each one. The older message is
 * first aged past the limit, so its recall must end in a refusal dialog. The newer one must
 * produce a type 3 notice at bob and turn alice's local copy recalled. The mid helper pulls the
 * message id from a send response and fails the test on an unsuccessful send.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.network.ImResponse;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recall by a manager: bob writes in alice's group; alice, its owner, recalls his message from her
 * chat (the recall of another member's message, 3/7); bob gets the recall notice and alice's copy
 * is recalled. A message past the time limit is not recalled: the app says why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ManagerRecallJobTest {

    /**
     * servers.store is what ImPeer.logIn is given, so bob's peer session in this test goes through
     * this rule's store.
     */
    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void ownerRecallsBobsMessageButNotPastTheTimeLimit() throws Exception {
        // The returned group id serves as the chat to open and as both session and recipient id in
        // bob's sends.
        String team = GroupJoinJobTest.aliceWithBob();
        // Try-with-resources closes bob's peer session even when an assertion inside fails.
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = GroupJoinJobTest.launchChat(team);
            // Both sends use the same group type 1, subType 1 arguments and differ only in text,
            // so each is told apart afterwards by its mid.
            String old = mid(bob.send("bob", team, "team_g", team, 1, 1, "Old numbers"));
            String mid = mid(bob.send("bob", team, "team_g", team, 1, 1, "Draft numbers attached"));

            // Past the time limit (seven minutes): the app refuses and tells the limit.
            IMMessage stale = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(old));
            // 8 × 60 × 1000 = 480,000 ms moves the message eight minutes back, one minute past the
            // seven-minute limit the dialog names.
            stale.setTimestamp(stale.getTimestamp() - 8 * 60 * 1000L);
            ChatMessageHelper.recall(chat, stale, "Alice Chen");
            // getLatestDialog is polled until a dialog exists; the refusal is then recognised by
            // its text alone.
            Dialog refused = waitFor(ShadowDialog::getLatestDialog);
            assertTrue(JobSession.texts(refused.getWindow().getDecorView())
                    .contains("A message can be recalled only within 7 minutes of sending it"));

            // The message reaches alice's store asynchronously, so the lookup is polled until a
            // row for mid exists.
            IMMessage received = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(mid));
            ChatMessageHelper.recall(chat, received, "Alice Chen");
            JsonObject notice;
            // Messages of other types can reach bob first, so messages are taken until one of type
            // 3 (the recall notice) arrives.
            do {
                notice = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (notice.get("type").getAsInt() != 3);
            assertEquals(7, notice.get("subType").getAsInt());
            // The notice must name the second message's mid, not the stale one's.
            assertTrue(notice.get("body").toString().contains(mid));
            waitFor("alice's copy is recalled", () -> MessageManagerAccessor.getMessageManager().queryByMid(mid).isRecalled());
            // The refused recall must have left the older message as it was.
            assertFalse(MessageManagerAccessor.getMessageManager().queryByMid(old).isRecalled());
        }
    }

    /**
     * The server's error message becomes the failure text, and the id is read from data.msg.mid of
     * the response.
     */
    private static String mid(ImResponse sent) {
        assertTrue(sent.getErrorMsg(), sent.isSuccess());
        return sent.getData().getAsJsonObject("msg").get("mid").getAsString();
    }
}
