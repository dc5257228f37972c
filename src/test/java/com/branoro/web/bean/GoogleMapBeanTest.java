/*
 * Checks that the bean's one-shot location request never leaves a listener on the LocationManager.
 * A second request replaces the first one. Turning both providers off fails the request through
 * the callback's onFail and removes its listener. The main looper is idled before each check so
 * that work posted to it has run.
 */
package com.branoro.web.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A one-shot location request on the phone's location providers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleMapBeanTest {

    @Test
    public void locationThatFailsOrIsAskedAgainLeavesNoProviderRunning() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Counts onFail calls. An AtomicInteger is used because the anonymous callback can only
        // capture an effectively final local.
        AtomicInteger fails = new AtomicInteger();
        GoogleMapBean.LocationOnceCallBack callBack = new GoogleMapBean.LocationOnceCallBack() {
            @Override
            public void onResult(double longitude, double latitude, String address, String cityCode, String city, String district, String street, String streetNum) {
            }

            @Override
            public void onFail() {
                fails.incrementAndGet();
            }
        };
        GoogleMapBean bean = GoogleMapBean.getInstance(app);

        // No fix yet, and the page asks again: only the newer request listens.
        bean.location(callBack);
        bean.location(callBack);
        ShadowLooper.idleMainLooper();
        // The shadow lists the listeners still registered; a count of one shows the first
        // request's listener was removed when the second started.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        // The user turns location off: the request fails and stops listening.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        // The test requires at least one failure, not an exact count, so one or several onFail
        // calls both pass.
        assertTrue(fails.get() > 0);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
