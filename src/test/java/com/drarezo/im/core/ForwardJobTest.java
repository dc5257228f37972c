/*
 * Checks forwarding from alice's group chat to bob in three ways: two texts sent separately, the
 * same two merged, and a module page's card. Two messages are sent into the group, and the two
 * stored chat messages that have a mid become the selection. forward runs that selection through
 * ChatMessageHelper.forwardMessages, a ChooseActivity built from the started intent, its select
 * handler and the confirm dialog. nextChat reads bob's pushes through the shared toBob queue and
 * keeps only type 1 p2p messages, so group traffic in the same batches is passed over.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.model.ShareInfo;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * alice selects two of her group messages and forwards them to bob, one by one and then
 * merged, through the chooser's forward handler and its confirm dialog; bob gets both, then one
 * merged record, whose list shows both messages. A module page's card is shared to bob too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ForwardJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void forwardOneByOneAndMerged() throws Exception {
        String team = GroupJoinJobTest.aliceWithBob();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = GroupJoinJobTest.launchChat(team);
            ChatBean.getInstance().chatMessage(chat, team, team, "Hello team", null);
            ChatBean.getInstance().chatMessage(chat, team, team, "Launch at ten", null);
            // Only chat-type messages with a non-empty mid count. The lambda returns null, so
            // waitFor keeps polling, until exactly two qualify.
            List<IMMessage> selected = waitFor(() -> {
                List<IMMessage> sent = new ArrayList<>();
                for (IMMessage m : MessageManagerAccessor.getMessageManager().queryChatList(team, 20, 0, true)) {
                    if (m.getMessageType() == MessageType.MESSAGE_CHAT && !android.text.TextUtils.isEmpty(m.getMid())) sent.add(m);
                }
                return sent.size() == 2 ? sent : null;
            });

            // Forwarded separately, the dialog names 2 messages and bob gets two p2p messages.
            forward(chat, selected, false);
            // The selection keeps the order of the chat query, so either may come first.
            assertEquals(new HashSet<>(Arrays.asList("Hello team", "Launch at ten")),
                    new HashSet<>(Arrays.asList(nextChat(bob).get("body").getAsString(), nextChat(bob).get("body").getAsString())));

            // Forwarded merged, the dialog shows the text Launch at ten and bob gets a single
            // message of the merge subtype.
            forward(chat, selected, true);
            JsonObject merged = nextChat(bob);
            assertEquals(MessageType.SubType.MESSAGE_CHAT_MERGE.getValue(), merged.get("subType").getAsInt());
            // The merged record is looked up in alice's own store by the mid bob received, so the
            // list screen can be opened with it.
            IMMessage record = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(merged.get("mid").getAsString()));
            MergeMsgListActivity list = Robolectric.buildActivity(MergeMsgListActivity.class, new Intent(chat, MergeMsgListActivity.class)
                    .putExtra(MergeMsgListActivity.EXTRA_NAME, "Launch").putExtra(MergeMsgListActivity.EXTRA_MESSAGE, record)).setup().get();
            waitFor("the record lists both", () -> JobSession.shows(list, "Hello team") && JobSession.shows(list, "Launch at ten"));

            // A module page's card shared to bob, a person picked in the chooser (no session of his).
            Intent share = ChooseActivity.intent(chat).share(new ShareInfo("Leave", "Ask for leave", null, null, null,
                    "http://localhost:8080/leave", null, 0, "", 2, null)).actionType(5).get();
            ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, share).setup().get();
            choose.addSelected(UserSelectedItem.compact("bob", "connect-local"));
            // The handler is called with the share intent's extras, as forward does with the
            // chooser's intent.
            choose.getSelectHandler().handleResult(share.getExtras());
            // OK on the newest alert dialog sends the card, and the chooser finishing is the only
            // sign checked.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the shared card is sent", choose::isFinishing);
        }
    }

    /** The multi-select's forward (merged or not), bob chosen in the chooser, its dialog's OK. */
    private static void forward(V5ChatActivity chat, List<IMMessage> selected, boolean merge) throws Exception {
        ChatMessageHelper.forwardMessages(chat, selected, merge);
        Intent asked = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, asked).setup().get();
        choose.addSelected(UserSelectedItem.compact("bob", "connect-local"));
        // handleResult gets the started intent's extras directly, instead of the choice being
        // confirmed inside the chooser.
        choose.getSelectHandler().handleResult(asked.getExtras());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The separate forward's dialog must read 2 messages, and the merged one's must contain
        // Launch at ten.
        assertTrue(JobSession.texts(dialog.getWindow().getDecorView()).contains(merge ? "Launch at ten" : "2 messages"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the chooser to finish keeps one forward from overlapping the next.
        waitFor("the chooser closes", choose::isFinishing);
    }

    /**
     * Holds matching messages left over from a batch, so a batch carrying both separate forwards
     * serves two calls in arrival order.
     */
    private final java.util.ArrayDeque<JsonObject> toBob = new java.util.ArrayDeque<>();

    /** Bob's next message from alice to him alone (the group's own messages and notices skipped). */
    private JsonObject nextChat(ImPeer bob) throws Exception {
        // Keeps awaiting batches until one holds at least one type 1 p2p message.
        while (toBob.isEmpty()) {
            for (com.google.gson.JsonElement m : bob.await("msg").getData().getAsJsonArray("msgs")) {
                JsonObject msg = m.getAsJsonObject();
                if (msg.get("type").getAsInt() == 1 && "p2p".equals(msg.get("scene").getAsString())) toBob.add(msg);
            }
        }
        return toBob.poll();
    }
}
