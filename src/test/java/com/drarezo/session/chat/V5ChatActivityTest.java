package com.drarezo.session.chat;

import org.robolectric.annotation.Config;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.branoro.connect.R;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Open a chat: the chat screen opens from its intent builder with its layout, the
 * message list and the input bar; a read-only (history) chat has no input bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class V5ChatActivityTest {

    @Before
    public void signIn() {
        TestSession.agreeAndSignIn();
    }

    private V5ChatActivity open(Intent intent) {
        return Robolectric.buildActivity(V5ChatActivity.class, intent).setup().get();
    }

    /** One test method: the app starts its SDKs once per process. */
    @Test
    public void opensWithListAndInputBarUnlessReadOnly() {
        Intent intent = V5ChatActivity.intent(RuntimeEnvironment.getApplication())
                .sid("alice,bob").uid("bob").name("Bob").get();
        V5ChatActivity activity = open(intent);

        assertEquals("alice,bob", activity.getSid());
        assertEquals("Bob", activity.getName());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.chat_list_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_bottom_bar).getVisibility());
        assertFalse(activity.isReadOnly());
        // A task message's row binds the task holder, a telephone call's the call holder.
        ViewGroup list = activity.findViewById(android.R.id.content);
        assertTrue(((V5ChatCellHolder) new ChatViewHolderBuilder().parent(list).viewType(ChatViewType.VIEW_TYPE_TASKMNG_LEFT).build())
                .innerHolder instanceof V5ChatCellHolder.TaskmngHolder);
        assertTrue(((V5ChatCellHolder) new ChatViewHolderBuilder().parent(list).viewType(ChatViewType.VIEW_TYPE_CALL_RIGHT).build())
                .innerHolder instanceof V5ChatCellHolder.CallHolder);

        // A day of the history, as the roaming date screen opens it: read-only, no input bar.
        intent = V5ChatActivity.intent(RuntimeEnvironment.getApplication())
                .sid("alice,bob").uid("bob").rollback(1).date(new Date()).readOnly(true).get();
        activity = open(intent);

        assertTrue(activity.isReadOnly());
        assertEquals(View.GONE, activity.findViewById(R.id.chat_bottom_bar).getVisibility());
    }
}
