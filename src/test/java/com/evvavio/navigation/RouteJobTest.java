package com.evvavio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.google.gson.JsonObject;
import com.velsanix.navigation.api.NavigateSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plan a route. Without a position the route service finds no way and the route page says
 * so; once a scanned QR code has placed the user in the hall, the route button of a searched POI's details plans
 * the way there over the building's network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class RouteJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void routeFromTheScannedPositionToASearchedPoi() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.search("Meeting");
            map.tap("详情", 3000);
            map.tap("路线", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("无可通行路线，请选择其他交通方式。"));
            map.controller.get().onBackPressed();
            map.settle(1000);
            map.controller.get().onBackPressed();
            map.settle(1000);
            map.controller.get().onBackPressed();
            map.settle(1000);

            // The scanner's result, as the map screen hands it to the SDK.
            map.scanQr("CT01-F1-HALL");
            assertEquals("F1", NavigateSDK.getInstance().getLocationResult().floorId);
            map.search("Meeting");
            map.tap("详情", 3000);
            map.tap("路线", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("模拟导航"));
            JsonObject route = map.servers.store.array("indoorRoutes").get(0).getAsJsonObject();
            assertEquals("Meeting Room A", route.get("to").getAsString());
            assertTrue(route.get("distance").getAsDouble() > 20);
        } finally {
            map.close();
        }
    }
}
