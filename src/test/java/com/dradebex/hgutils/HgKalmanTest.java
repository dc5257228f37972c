/*
 * Checks the scalar filter's output for known inputs, and how its noise setting changes the
 * response.
 */
package com.dradebex.hgutils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scalar Kalman filter that smooths headings and values in the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HgKalmanTest {

    @Test
    public void firstSamplePassesThroughAndLaterSamplesMoveByTheGain() {
        hgkalman kalman = new hgkalman();
        assertEquals(10.0, kalman.filter(10.0), 0.0);
        // mP = 200/102 + 1, gain = mP / (mP + 100)
        double p = 200.0 / 102.0 + 1.0;
        double gain = p / (p + 100.0);
        assertEquals(10.0 + gain * 10.0, kalman.filter(20.0), 1e-12);
    }

    @Test
    public void largerProcessNoiseFollowsTheInputFaster() {
        hgkalman slow = new hgkalman();
        // The constructor argument sets the process noise; this filter is compared with a default
        // one.
        hgkalman fast = new hgkalman(50.0);
        slow.filter(0.0);
        fast.filter(0.0);
        assertEquals(true, fast.filter(100.0) > slow.filter(100.0));
    }
}
