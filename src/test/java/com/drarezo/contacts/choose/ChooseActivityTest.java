package com.drarezo.contacts.choose;

import org.robolectric.annotation.Config;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.drarezo.contacts.choose.handler.CreateGroupHandler;
import com.drarezo.contacts.choose.handler.ForwardSelectHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.handler.SendFileHandler;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The picker: the action type picks the handler; create-group is a
 * multi-select with its bottom bar, forwarding a single pick with the index page shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChooseActivityTest {

    @Before
    public void signIn() {
        TestSession.agreeAndSignIn();
    }

    /** One test method: the app starts its SDKs once per process. */
    @Test
    public void actionTypePicksHandlerAndMode() {
        // Forwarding: a single pick with the index page shown.
        Intent intent = ChooseActivity.intent(RuntimeEnvironment.getApplication())
                .actionType(0).messages(Collections.emptyList()).get();
        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class, intent).setup().get();

        assertTrue(activity.getSelectHandler() instanceof ForwardSelectHandler);
        assertFalse(activity.isMultiple());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(com.branoro.wrap.R.id.content_frame));
        assertEquals(View.GONE, activity.multipleBottomBar.getVisibility());

        // Creating a group: a multi-select needing two.
        intent = ChooseActivity.intent(RuntimeEnvironment.getApplication())
                .actionType(4).forceMulti(true).minSelectedCount(2).get();
        activity = Robolectric.buildActivity(ChooseActivity.class, intent).setup().get();

        assertTrue(activity.getSelectHandler() instanceof CreateGroupHandler);
        assertTrue(activity.isMultiple());
        assertEquals(View.VISIBLE, activity.multipleBottomBar.getVisibility());
        // Nothing picked yet: OK stays off.
        assertFalse(activity.okBtn.isEnabled());

        // Sending a file, left without a send (its dialog cancelled, or back): once the picker is
        // gone, its handler no longer waits for the file's errors.
        intent = ChooseActivity.intent(RuntimeEnvironment.getApplication()).actionType(10).get();
        ActivityController<ChooseActivity> send = Robolectric.buildActivity(ChooseActivity.class, intent).setup();
        SelectHandler handler = send.get().getSelectHandler();
        assertTrue(handler instanceof SendFileHandler);
        assertTrue(EventBus.getDefault().isRegistered(handler));
        send.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(handler));
    }
}
