/*
 * Drives the banner view inside a real Activity with two image items. The tests advance the main
 * looper's fake clock to check when pages turn and what a tap reports. A held touch stops the
 * turning, and either an up or a cancel lets it resume.
 */
package com.branoro.widget.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The workplace's banner turns its pages every interval; a touch holds it, and the end of the
 * touch lets it turn again. A tap reports the page shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerViewOneTest {
    private BannerViewOne banner;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerViewOne(activity, null);
        activity.setContentView(banner);
        // The tests treat 1000 as the turning interval in ms, so each 1500 ms idle holds exactly
        // one interval.
        banner.initial(1000);
        BannerViewOneAdapter.BannerItem first = new BannerViewOneAdapter.BannerItem();
        first.resId = android.R.drawable.ic_menu_camera;
        BannerViewOneAdapter.BannerItem second = new BannerViewOneAdapter.BannerItem();
        second.resId = android.R.drawable.ic_menu_gallery;
        // Page 0 shows the camera icon and page 1 the gallery icon.
        new BannerViewOneAdapter(Arrays.asList(first, second)).attach(banner);
    }

    /**
     * Sends a touch at (20, 20) to the banner, using the current time as both down time and event
     * time.
     */
    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 20, 0));
    }

    @Test
    public void turnsAgainAfterATouchHeldLongerThanTheInterval() {
        touch(MotionEvent.ACTION_DOWN);
        // 1500 ms passes while the finger is down, more than one interval, yet the page stays 0.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(0, banner.getCurrentItem());
        touch(MotionEvent.ACTION_UP);
        // After the up, the next 1500 ms turns the banner to page 1.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void aTapReportsThePageShownWhenNoDotsAreSet() {
        // A one-element array holds the tag because the lambda can only capture an effectively
        // final local.
        Object[] tapped = new Object[1];
        banner.setMyOnClickListener(v -> tapped[0] = v.getTag());
        banner.setCurrentItem(1);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // The click is delivered while the looper idles; the tapped view's tag is the BannerItem
        // of page 1.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(android.R.drawable.ic_menu_gallery, ((BannerViewOneAdapter.BannerItem) tapped[0]).resId);
    }

    @Test
    public void turnsAgainAfterATouchThatEndsInACancel() {
        touch(MotionEvent.ACTION_DOWN);
        // A cancel ends the hold just as an up does.
        touch(MotionEvent.ACTION_CANCEL);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
    }
}
