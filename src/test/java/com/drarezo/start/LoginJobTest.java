package com.drarezo.start;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.ShadowTextToast;
import com.branoro.connect.R;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.fragment.LoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login, and the stored-session login: LoginFragment against the stand-in
 * login server, which checks the seeded accounts' passwords and the token passwords it issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class LoginJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void passwordLoginThenStoredSessionLogin() {
        // A wrong password: the server's code gives the app's message, and the page stays.
        LoginActivity page = logIn("alice", "not-her-password");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(page.getString(R.string.p_start_password_error), ShadowTextToast.latestText());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(MucRepository.lastLoginInfo());

        // The right one: the app goes on (lock tip or main screen) as that account.
        page = logIn("alice", "alice2024");
        LoginActivity loggedIn = page;
        waitFor(() -> shadowOf(loggedIn).peekNextStartedActivity() != null);
        String next = shadowOf(page).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.endsWith("LockActivity") || next.endsWith("MainActivity"));
        LoginInfo info = MucSdk.getInstance().getLoginInfo();
        assertEquals("Alice Chen", info.getUserInfo().getName());
        assertEquals("10001", info.getUserInfo().getEmpId());

        // The stored session logs in again with the token password the server issued.
        Result<LoginInfo> again = MucSdk.getInstance().autoLogin().blockingFirst();
        assertEquals(0, again.getCode());
        assertNotEquals(info.getAccessToken(), again.getData().getAccessToken());

        // A token password the server did not issue is refused, and the app logs out.
        LoginInfo stored = MucRepository.lastLoginInfo();
        stored.getTokenPwdInfo().setTokenPwd("forged");
        MucRepository.storeLoginInfo(stored);
        int[] logouts = new int[1];
        MucAuthListener listener = new MucAuthListener() {
            @Override
            public void onLogout() {
                logouts[0]++;
            }
        };
        MucSdk.regAuthCallback(listener, null);
        try {
            MucSdk.getInstance().autoLogin().blockingFirst();
        } catch (RuntimeException expected) {
            assertNotNull(expected.getMessage());
        }
        ShadowLooper.idleMainLooper();
        MucSdk.getInstance().removeAuthListener(listener);
        assertNull(MucRepository.lastLoginInfo());
        // Logged out once, however many listeners are registered.
        assertEquals(1, logouts[0]);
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
}
