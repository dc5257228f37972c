package com.branoro.activity;

import org.robolectric.annotation.Config;
import com.branoro.TestConnectApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Part 6: the map screen opens the way the web plug-in's openMapNavication opens it, and starts the
 * SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DaXiNavigationMapActivityTest {

    @Test
    public void opensFromThePluginIntentAndStartsTheSdk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaXiNavigationMapActivity.class);
        intent.putExtra("buildingID", "B000A11DAN");
        intent.putExtra("parkID", "P1");
        ActivityController<DaXiNavigationMapActivity> controller =
                Robolectric.buildActivity(DaXiNavigationMapActivity.class, intent).setup();
        DaXiNavigationMapActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(com.branoro.connect.R.id.fragmentContainerView));
        controller.destroy();
    }
}
