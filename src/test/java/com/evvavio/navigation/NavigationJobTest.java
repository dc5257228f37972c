package com.evvavio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.ui.DXIndoorSimulateViewController;
import com.velsanix.foundation.utils.NavModeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Simulate the navigation of a planned route: the map goes into the simulated navigation
 * and speaks its prompts, which the voice service is asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class NavigationJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void simulatesTheRouteWithVoicePrompts() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F1-HALL");
            map.search("Cafe");
            map.tap("详情", 3000);
            map.tap("路线", 3000);
            map.tap("模拟导航", 5000);
            assertEquals("MapStateSimulateNavi", DXMapApi.getInstance().getCurrentMapState().stateName);
            // The map page's script plays the simulation and reports its end.
            map.page("postMessage", "onNavigationFinished", "{}", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("您已到达目的地，导航结束"));
            assertEquals("到达目的地，导航结束", map.servers.store.array("ttsPrompts").get(0).getAsJsonObject().get("text").getAsString());
        } finally {
            map.close();
        }
    }

    /** Leaving the simulation: after the first exit question is answered, the next one is asked again. */
    @Test
    @Config(application = Application.class)
    public void aSecondExitRequestAsksAgain() {
        NavigationController.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        DXIndoorSimulateViewController simulation = new DXIndoorSimulateViewController();
        activity.getSupportFragmentManager().beginTransaction().add(simulation, "simulation").commitNow();
        simulation.confirmExit(false, null);
        NavModeDialog first = (NavModeDialog) ShadowDialog.getLatestDialog();
        // The person goes on with the simulation.
        first.onButtonClick(0);
        simulation.confirmExit(false, null);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
