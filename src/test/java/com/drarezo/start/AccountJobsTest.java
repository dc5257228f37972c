package com.drarezo.start;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.map.sdk.MapSDK;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.fragment.LoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs from the login page against the stand-in servers: device binding refused (the
 * session ends) and accepted (the device server keeps the binding), the roles fetched on the way to
 * the main screen, and a login refused because the account's password has expired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class AccountJobsTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void deviceBindingRolesAndAnExpiredPassword() {
        // carol's account asks to bind the device: she refuses, and her session ends.
        LoginActivity page = logIn("carol", "carol2024");
        button(bindDialog(), DialogInterface.BUTTON_NEGATIVE).run();
        Dialog notice = waitForDialog(R.string.p_start_bind_reject_msg);
        button(notice, DialogInterface.BUTTON_POSITIVE).run();
        waitFor(() -> MucRepository.lastLoginInfo() == null);
        started(page, LoginActivity.class);
        assertEquals(0, servers.store.array("deviceBindings").size());

        // She logs in again and agrees: the device server binds this device to her account.
        page = logIn("carol", "carol2024");
        button(bindDialog(), DialogInterface.BUTTON_POSITIVE).run();
        waitFor(() -> servers.store.array("deviceBindings").size() == 1);
        assertEquals("carol", servers.store.array("deviceBindings").get(0).getAsJsonObject().get("uid").getAsString());
        started(page, com.drarezo.start.activity.LockActivity.class);

        // bob (no binding asked) leaves the gesture-lock tip; at his next login his roles are
        // fetched on the way to the main screen.
        page = logIn("bob", "bob2024");
        Robolectric.buildActivity(com.drarezo.start.activity.LockActivity.class, started(page, com.drarezo.start.activity.LockActivity.class))
                .setup().pause().stop().destroy();
        page = logIn("bob", "bob2024");
        started(page, com.drarezo.main.activity.MainActivity.class);
        assertTrue(MapSDK.hasRole("MDT_Salesman"));
        assertEquals("[MDT_Salesman]", ConfigBean.getInstance().get("user_role", "", true));

        // dave's password has expired: the login server refuses it and the page says why.
        int toasts = ShadowToast.shownToastCount();
        page = logIn("dave", "dave2024");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Your password has expired. Change it, then log in again.", ShadowTextToast.latestText());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static LoginActivity logIn(String account, String password) {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment form = (LoginFragment) page.getSupportFragmentManager().findFragmentById(R.id.login_layout);
        form.usernameET.setText(account);
        form.passwordET.setText(password);
        ((CheckBox) page.findViewById(R.id.remember_protocol)).setChecked(true);
        page.findViewById(R.id.login).performClick();
        return page;
    }

    private static Dialog bindDialog() {
        return waitForDialog(R.string.p_start_bind_alert_msg);
    }

    /** The dialog showing this message, once it shows. */
    private static Dialog waitForDialog(int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null
                    && text.contentEquals(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static Runnable button(Dialog dialog, int which) {
        return () -> {
            ((AlertDialog) dialog).getButton(which).performClick();
            ShadowLooper.idleMainLooper();
        };
    }

    /** The intent that started the expected screen from the page. */
    private static Intent started(Activity page, Class<? extends Activity> expected) {
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next;
        while ((next = shadowOf(page).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }
}
