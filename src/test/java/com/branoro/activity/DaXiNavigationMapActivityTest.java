package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The map screen opens the way the web plug-in's openMapNavication opens it; the SDK
 * fetches the app config and the building's map data from its servers, decides the building and
 * shows its main page; back asks to leave the map and leaving ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DaXiNavigationMapActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void opensFromThePluginIntentOnTheBuildingOfItsServers() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot(), "buildingID", "B000CT0001", "parkID", "PK01");
        try {
            assertEquals("B000CT0001", IndoorMapConfig.getInstance().getBuildings().get(0).getName());
            assertEquals("Connect Tower", InOutDoorConfig.getInstance().name);
            assertEquals("F2", InOutDoorConfig.getInstance().getFloorName(2));
            assertEquals("MapStateScan", DXMapApi.getInstance().getCurrentMapState().stateName);
            assertTrue(map.texts().toString(), map.texts().contains("输入要查询位置"));

            map.controller.get().onBackPressed();
            map.settle(500);
            assertTrue(map.texts().toString(), map.texts().contains("确定退出地图？"));
        } finally {
            map.close();
        }
    }

    @Test
    public void backLeavesTheScreenBeforeTheMapHasLoaded() {
        // The location permissions are not answered yet, so the SDK has not started.
        ActivityController<DaXiNavigationMapActivity> map = Robolectric.buildActivity(DaXiNavigationMapActivity.class).setup();
        map.get().onBackPressed();
        assertTrue(map.get().isFinishing());
        map.pause().stop().destroy();
    }
}
