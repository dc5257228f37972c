package com.drarezo.session.bean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The network tip of a screen follows the system's network callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionNetTipBeanTest {

    /** Requesting again replaces the screen's callback; releasing it at destroy leaves none. */
    @Test
    public void aScreenKeepsOneCallbackAndReleasesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        View tip = new View(activity);
        screen.addView(tip);
        activity.setContentView(screen);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        SessionNetTipBean bean = new SessionNetTipBean();

        bean.requestNetwork(activity, tip);
        bean.requestNetwork(activity, tip);
        assertEquals(1, connectivity.getNetworkCallbacks().size());

        bean.unregisterNetwork(activity);
        assertEquals(0, connectivity.getNetworkCallbacks().size());
    }
}
