/*
 * Builds the pack and greeting screens with the extras a chat would pass, clicks through the
 * shared helper, and reads the result code, result intent and latest toast off Robolectric's
 * shadows.
 */
package com.branoro.luckymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.branoro.luckymoney.activity.PackActivity;
import com.branoro.luckymoney.activity.SendMessageActivity;
import com.branoro.luckymoney.type.LMType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The red-packet screens that a chat opens show their layouts and answer the chat. Clicks go
 * through ButterKnife's debouncing listener, which takes a second click only after the main
 * looper has run, so each click is followed by idling it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyMoneyScreensTest {

    /**
     * Every click in both tests goes through here, so each is followed by the looper run the
     * debouncing needs.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packedRedPacketIsSentToTheChat() {
        // The jid given here is the one the chat expects back in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackActivity.class)
                .putExtra("jid", "group@chat").putExtra("type", LMType.Lucky).putExtra("quantity", 3);
        PackActivity activity = Robolectric.buildActivity(PackActivity.class, intent).setup().get();
        View send = activity.findViewById(R.id.lm_pack_ok_send);
        // The send button must be visible for a click on it to count.
        assertEquals(View.VISIBLE, send.getVisibility());

        click(send);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("group@chat", shadow.getResultIntent().getStringExtra("jid"));
        // Finishing with RESULT_OK is how the chat learns the packet was packed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void greetingLongerThanThirtyCharactersIsRefused() {
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.message_content);
        assertNotNull(content);

        // Three runs of ten digits plus one more make 31 characters, one over the limit of 30.
        content.setText("0123456789012345678901234567890");
        click(activity.findViewById(R.id.message_send));
        // The refusal keeps the screen open, so the same activity is reused for the valid
        // greeting.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.lm_error_maxstr30), ShadowToast.getTextOfLatestToast());

        // Eleven characters, within the limit, so the send returns the text under "message" and
        // closes the screen.
        content.setText("Best wishes");
        click(activity.findViewById(R.id.message_send));
        assertEquals("Best wishes", shadowOf(activity).getResultIntent().getStringExtra("message"));
        assertTrue(activity.isFinishing());
    }
}
