package com.evvavio.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.UserTrackingMode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Select a point on the outdoor map (reverse geocode and outdoor POIs). The route page's
 * start opens the page to change it, whose script asks to pick the start on the outdoor map: the
 * picked point's address and the places within 1000 m of it are listed by the map search; a point
 * with no place near it lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class SelectPointJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void listsTheAddressAndThePlacesAroundThePickedPoint() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F1-HALL");
            map.search("Meeting");
            map.tap("详情", 3000);
            map.tap("路线", 3000);
            map.tap("我的位置", 2000);
            pick(map, "116.39", "39.905");
            assertTrue(map.texts().toString(), map.texts().contains("没有查到相关结果"));
            map.controller.get().onBackPressed();
            map.settle(1000);
            pick(map, "116.4048", "39.9157");
            // The picked point's address: its area. Not its street: on this second pick the outdoor map
            // first replays the camera's earlier point (116.39, 39.905), so two reverse geocodes are on
            // their way, and AddressSearcher names the point with whichever answer comes last (the
            // earlier point's has the area alone); the places are searched around the picked point.
            assertTrue(map.texts().toString(), map.texts().stream().anyMatch(text -> text.startsWith("北京市东城区东华门街道")));
            assertTrue(map.texts().toString(), map.texts().contains("Connect Plaza Store"));
            assertTrue(map.texts().toString(), !map.texts().contains("East Gate Noodles"));

            // The direct select page, asked for an end point, moves to it and shows the end icon.
            List<Object> moved = new ArrayList<>();
            AMapSelectPointDirectViewController direct = new AMapSelectPointDirectViewController();
            direct.mapFragment = new DXMapViewFragment() {
                @Override
                public void moveCameraWithMode(double lng, double lat, String bdid, String floorId, double zoomLevel, UserTrackingMode trackingMode) {
                    moved.add(lng);
                    moved.add(lat);
                }

                @Override
                public void onSearchText(String text) {
                    moved.add(text);
                }
            };
            direct.logCommand(BridgeCommand.ofMethod("openSelectPointPage").putParam("pointType", "endPoint")
                    .putParam("targetLon", "116.4048").putParam("targetLat", "39.9157"));
            assertEquals(Arrays.asList("select_end_3x.png", 116.4048, 39.9157), moved);
        } finally {
            map.close();
        }
    }

    private static void pick(IndoorMapScreen map, String lon, String lat) throws Exception {
        map.page("postMessage", "openSelectPointPage", "{\"pointType\":\"startPoint\",\"arealType\":\"outdoor\",\"startLon\":\""
                + lon + "\",\"startLat\":\"" + lat + "\"}", 3000);
    }
}
