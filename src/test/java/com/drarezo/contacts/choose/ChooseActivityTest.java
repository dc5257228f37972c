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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    }
}
