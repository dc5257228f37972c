package com.branoro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.assistant.activity.GroupMessageAssistantActivity;
import com.branoro.assistant.activity.GroupMessageHistoryActivity;
import com.branoro.assistant.activity.GroupMessageSendActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The group-message assistant, as alice: receivers chosen (the picker's answer), a message written
 * and sent; the assistant and its history show it with its receivers. An empty message is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupAssistantJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void sendToChosenContactsAndSeeTheHistory() {
        ActivityController<GroupMessageAssistantActivity> assistant = Robolectric.buildActivity(GroupMessageAssistantActivity.class).setup();
        assistant.get().findViewById(R.id.create_group_message).performClick();
        Intent pick = shadowOf(assistant.get()).getNextStartedActivityForResult().intent;
        assertEquals(assistant.get().getPackageName() + ".ChooserActivity", pick.getAction());
        // The picker answers with the chosen receivers' uids, as its SelectHandler does.
        shadowOf(assistant.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("uids_identifier_json", "[\"bob\",\"carol\"]"));
        Intent write = shadowOf(assistant.get()).getNextStartedActivity();

        GroupMessageSendActivity send = Robolectric.buildActivity(GroupMessageSendActivity.class, write).setup().get();
        assertEquals(send.getString(R.string.group_assistant_receiver_count, 2), ((android.widget.TextView) send.findViewById(R.id.tv_num)).getText().toString());
        shadowOf(send).clickMenuItem(R.id.action_send);
        assertEquals(send.getString(R.string.assistant_content_cannot_empty), com.branoro.ShadowTextToast.latestText());
        ((EditText) send.findViewById(R.id.edit_input_text)).setText("Team lunch on Friday at 12:30");
        shadowOf(send).clickMenuItem(R.id.action_send);
        JobSession.waitFor("the assistant's list", () -> JobSession.shows(assistant.get(), "Team lunch on Friday at 12:30"));

        Activity history = Robolectric.buildActivity(GroupMessageHistoryActivity.class).setup().get();
        JobSession.waitFor("the history", () -> JobSession.shows(history, "Team lunch on Friday at 12:30"));

        // A history row whose receivers' names came out empty: its resend opens the send screen
        // with the row's uids and an empty names string, and sends to them.
        Intent resend = new Intent().putExtra(GroupMessageSendActivity.EXTRA_FROM, true)
                .putExtra(GroupMessageSendActivity.EXTRA_HISTORY_UID_LIST, "[{\"uid\":\"bob\"}]")
                .putExtra(GroupMessageSendActivity.EXTRA_HISTORY_NAME_LIST, "");
        GroupMessageSendActivity again = Robolectric.buildActivity(GroupMessageSendActivity.class, resend).setup().get();
        ((EditText) again.findViewById(R.id.edit_input_text)).setText("Team lunch moves to 13:00");
        shadowOf(again).clickMenuItem(R.id.action_send);
        assertTrue(again.isFinishing());
    }
}
