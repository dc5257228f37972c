package com.branoro.commonui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A question the app asks in a dialog fragment (removing a workplace card, installing an app, a
 * module page's prompts), open while the screen turns: the system makes the screen and its
 * fragments again, and the question, which it cannot make again, closes, and no empty dialog shows
 * in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McDialogFragmentTest {

    @Test
    public void aShownQuestionClosesWhenTheScreenTurns() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        McDialogFragment.newInstance(new AlertDialog.Builder(page).setMessage("Remove the card?").create())
                .show(page.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("McDialogFragment"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aModulePagesQuestionClosesWhenTheScreenTurns() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        com.branoro.fragment.McDialogFragment.newInstance(new AlertDialog.Builder(page).setMessage("Leave the page?").create())
                .show(page.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("McDialogFragment"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
