package com.velsanix.location.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Share the position with a group. The share button opens the group page, whose script
 * hands back the group and the user; from then on the position goes to the share service every few
 * seconds and the group's other members come back onto the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class SharePositionJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void sharesThePositionWithTheGroup() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // Bob's phone shares its position in group 4711.
            post("{\"token\":\"YOUR_NAVIGATION_APP_KEY\",\"lng\":116.40415,\"lat\":39.91525,\"bdid\":\"B000CT0001\",\"floorId\":\"F2\",\"groupId\":\"4711\",\"userId\":\"bob\"}");
            map.scanQr("CT01-F1-HALL");
            map.tapIcon("ShareGroupClickListener", 1000);
            map.page("invokeCallback", "sharePositionCallback", "{\"retVal\":\"OK\",\"groupId\":\"4711\",\"userId\":\"alice\"}", 500);
            map.page("invokeCallback", "goBackCallback", "{}", 7000);
            JsonObject alice = map.servers.store.object("indoorShareGroups").getAsJsonObject("4711").getAsJsonObject("alice");
            assertEquals("F1", alice.get("floorId").getAsString());
            assertTrue(map.texts().toString(), map.texts().contains("Bob Li"));
            // Alice leaves the group: its back button asks, and confirming tells the service.
            map.tapIcon("SharePositionBackClickListener", 1000);
            map.tap("确定", 3000);
            assertFalse(map.servers.store.object("indoorShareGroups").getAsJsonObject("4711").has("alice"));
        } finally {
            map.close();
        }
    }

    private static void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080/sharePosition/postPosition").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
