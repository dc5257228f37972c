package com.evvavio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.velsanix.map.interfaces.MapConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * Move the camera to a location. EvvaVio.showMapToLocation is the SDK's call for its host
 * (nothing in the program calls it): the map page is told to fly to the point on the floor asked;
 * a building whose map data the servers don't hold moves nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class CameraJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void movesTheCameraToAPlaceOnAFloor() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F1-HALL");
            EvvaVio.getInstance().showMapToLocation("B000XX0009", 116.5, 39.9, "F1", 19);
            map.settle(2000);
            assertEquals("数据下载失败", ShadowToast.getTextOfLatestToast());
            EvvaVio.getInstance().showMapToLocation("B000CT0001", 116.4041, 39.9151, "F2", 19);
            String received = URLDecoder.decode(map.exec("JSBridge", "getCommandQueue", "[]", 2000), "UTF-8");
            assertTrue(received, received.contains("flyToLookat") && received.contains("\"floorId\":\"F2\"")
                    && received.contains("\"lon\":\"116.4041\"") && received.contains("\"lat\":\"39.9151\""));
        } finally {
            map.close();
        }
    }

    /** The host's settings before the SDK starts: each key sets its own setting. */
    @Test
    @Config(application = Application.class)
    public void logLevelAndMapTypeSetTheirOwnSettings() {
        EvvaVio.getInstance().setParam("logLevel", "3");
        EvvaVio.getInstance().setParam("aMapType", "2");
        assertEquals(3, MapConfig.getInstance().getLogLevel());
        assertEquals(2, MapConfig.getInstance().getNetworkType());
    }
}
