/*
 * Exercises @-mentions through the chat's at button and the ChooseActivity picker, checking the
 * JSON bob's peer receives. alice logs in, the organization is synced until bob's user record
 * exists, and a group with bob is created. Each picker is built from the intent the chat recorded,
 * and its result is fed back by hand with receiveResult. After the first mention is sent and its
 * atIds checked, bob's peer sends two task notices to see which one alice keeps. Two more mentions
 * are then inserted at the end and at the start of the text, and the sent body's segments must
 * join back to the typed text.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * @-mention in a group chat: the chat's @ button opens the group's members (the picker's first
 * page loads them), alice taps Bob Li, the text gets his name as a mention and the message she sends names bob
 * among its atIds, as his client reads them to mark it as mentioning him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MentionJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void theAtButtonPicksAMemberAndTheMessageMentionsHim() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // The forced sync fills the local user table; queryForId is polled until bob's row is
        // there.
        Organization.getInstance(RuntimeEnvironment.getApplication()).syncOrganization(true);
        waitFor(() -> OrgDaoFactory.getUserDao(RuntimeEnvironment.getApplication()).queryForId("bob", null));
        // The parallel arrays give one member (id bob, org connect-local, name Bob Li); alice owns
        // the group Launch, and its team id becomes the chat's sid and uid.
        String team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid(team).uid(team).name("Launch").get()).setup().get();
            chat.findViewById(R.id.chat_bottom_at_btn).performClick();
            // Under Robolectric the click only records the started intent, so the picker has to be
            // built from it.
            ShadowActivity.IntentForResult at = shadowOf(chat).getNextStartedActivityForResult();
            ChooseActivity members = Robolectric.buildActivity(ChooseActivity.class, at.intent).setup().get();
            waitFor(() -> JobSession.texts(members.getWindow().getDecorView()).contains("Bob Li"));
            JobSession.tap(members.getWindow().getDecorView(), "Bob Li");
            // A single tap on Bob Li must finish the picker with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
            // Returns the picker's result to the chat as if the picker had closed; this is what
            // inserts the mention.
            shadowOf(chat).receiveResult(at.intent, Activity.RESULT_OK, shadowOf(members).getResultIntent());

            EditText text = chat.findViewById(R.id.chat_bottom_edit);
            // The mention is the name plus a trailing space, so appended text follows it directly.
            assertTrue(text.getText().toString(), text.getText().toString().startsWith("Bob Li "));
            text.append("please check the plan");
            chat.findViewById(R.id.chat_send_btn).performClick();
            JsonObject sent;
            // Messages of other types may come first, so messages are taken until a type 1
            // arrives.
            do {
                sent = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (sent.get("type").getAsInt() != 1);
            // atIds is read as a string here and only checked for containing bob.
            assertTrue(sent.toString(), sent.get("atIds").getAsString().contains("bob"));

            // A task notice is kept only for the users its atIds name: one naming "alice.wang" is not alice's.
            String other = mid(bob.send("bob", "alice|bob", "p2p", "alice", 1, 17, taskNotice("alice.wang")));
            String hers = mid(bob.send("bob", "alice|bob", "p2p", "alice", 1, 17, taskNotice("alice")));
            // The other notice was sent first, so once hers is stored the other has had its turn
            // and must still be absent.
            waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(hers));
            assertNull(MessageManagerAccessor.getMessageManager().queryByMid(other));

            // A mention put before an earlier one: the body still reads in the order of the text.
            text.append("see you");
            // The first pass puts the cursor at the end and the second at 0, so the second new
            // mention lands before the first one in the text.
            for (int cursor : new int[]{text.length(), 0}) {
                text.setSelection(cursor);
                chat.findViewById(R.id.chat_bottom_at_btn).performClick();
                ShadowActivity.IntentForResult again = shadowOf(chat).getNextStartedActivityForResult();
                ChooseActivity picker = Robolectric.buildActivity(ChooseActivity.class, again.intent).setup().get();
                waitFor(() -> JobSession.texts(picker.getWindow().getDecorView()).contains("Bob Li"));
                JobSession.tap(picker.getWindow().getDecorView(), "Bob Li");
                shadowOf(chat).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            }
            // The text is read before Send so the sent body can be compared with what was typed.
            String typed = text.getText().toString();
            chat.findViewById(R.id.chat_send_btn).performClick();
            do {
                sent = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (sent.get("type").getAsInt() != 1);
            // The body arrives as an array of segments, each with a text field; joined in array
            // order they must give the typed text exactly, mentions included.
            StringBuilder body = new StringBuilder();
            for (JsonElement part : sent.getAsJsonArray("body")) {
                body.append(part.getAsJsonObject().get("text").getAsString());
            }
            assertEquals(sent.toString(), typed, body.toString());
        }
    }

    private static JsonObject taskNotice(String atId) {
        // Builds {"bus_type":"TASK_NEW","atIds":[atId]}, with atIds as a one-element array.
        JsonObject body = new JsonObject();
        body.addProperty("bus_type", "TASK_NEW");
        JsonArray atIds = new JsonArray();
        atIds.add(atId);
        body.add("atIds", atIds);
        return body;
    }

    private static String mid(ImResponse sent) {
        // The server's error message becomes the failure text, and the id is read from
        // data.msg.mid of the response.
        assertTrue(sent.getErrorMsg(), sent.isSuccess());
        return sent.getData().getAsJsonObject("msg").get("mid").getAsString();
    }
}
