package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.fragment.PrivacyDialogFragment;
import com.branoro.web.WebService;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Privacy consent: the launcher asks first; agreeing stores the consent and goes on to the
 * guide pages of a new build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class PrivacyConsentJobTest {

    // Consent installs the app's crash handler for the whole JVM; the runner's comes back after.
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void splashAsksForConsentAndAgreeingGoesOn() {
        // Consent binds WebService: hand over its binder as Android would (Robolectric gives null).
        Application app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(app, WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName());
        assertNotNull(dialog);
        assertFalse(ConnectApplication.getInstance().isAgressPrivacyPolicy());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        View agree = dialog.getDialog().findViewById(R.id.tvAgree);
        agree.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(ConfigBean.getInstance().getBoolean("sys_privacy_confirm"));
        // The routing runs after PwCompat4Aspect's check, on an io thread.
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
    }
}
