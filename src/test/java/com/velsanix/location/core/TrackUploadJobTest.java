/*
 * Turns on location reporting through NavigateSDK, then places the device with a QR code on F1 and
 * another on F2. It checks the test servers' store for exactly one device logged in for building
 * B000CT0001. It also checks for a track, kept under that device's header, whose latest point is
 * on F2.
 */
package com.velsanix.location.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velsanix.navigation.api.NavigateSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Report and trace the location. With reporting on, the first position logs the device in
 * at the track server, and the positions go to it over UDP as the device's track.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class TrackUploadJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void positionsGoToTheTrackServer() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // Set before the first scan, so the first position already sees reporting enabled.
            NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.EnableReportLocationToServer, true);
            map.scanQr("CT01-F1-HALL");
            map.settle(4000);
            map.scanQr("CT01-F2-CORRIDOR");
            map.settle(1000);
            JsonObject devices = map.servers.store.object("indoorDevices");
            // Two positions but one device: the second scan must not log the device in again.
            assertEquals(1, devices.size());
            JsonObject device = devices.entrySet().iterator().next().getValue().getAsJsonObject();
            assertEquals("B000CT0001", device.get("bdid").getAsString());
            // The track is stored under the device's header value, which links the login record to
            // its points.
            JsonArray track = map.servers.store.object("indoorTracks").getAsJsonArray(device.get("header").getAsString());
            assertTrue(track.size() >= 1);
            // At least one point is required but only the last is checked, so earlier F1 points
            // may or may not be stored.
            assertEquals("F2", track.get(track.size() - 1).getAsJsonObject().get("floor").getAsString());
        } finally {
            map.close();
        }
    }
}
