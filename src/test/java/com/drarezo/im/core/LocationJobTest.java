package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Location message: the chat's More panel › Location opens the map; the phone's GPS fix is looked
 * up (the AMap search stand-in asks the map-search handler) and Send hands the place back: where
 * the map finds no address nothing is sent ("The location could not be sent"); at Connect Road bob gets
 * the location message (subType 6) with its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class LocationJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void theMapsPlaceReachesBob() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid("alice|bob").uid("bob").name("Bob Li").get()).setup().get();
            chat.findViewById(R.id.chat_bottom_more_btn).performClick();
            sendFrom(chat, 22.93, 113.21);
            assertEquals("The location could not be sent", com.branoro.ShadowTextToast.latestText());
            sendFrom(chat, 39.9157, 116.4048);
            JsonObject msg = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(6, msg.get("subType").getAsInt());
            assertTrue(msg.get("body").toString(), msg.get("body").toString().contains("2 Connect Road"));

            // A place south of the equator and west of Greenwich, as the map hands it back, goes out too.
            JobSession.tap(chat.getWindow().getDecorView(), "Location");
            ShadowActivity.IntentForResult opened = waitFor(() -> shadowOf(chat).getNextStartedActivityForResult());
            shadowOf(chat).receiveResult(opened.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("latitude", -34.6037).putExtra("longitude", -58.3816).putExtra("address", "1 Avenida de Mayo"));
            msg = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(6, msg.get("subType").getAsInt());
            assertTrue(msg.get("body").toString(), msg.get("body").toString().contains("1 Avenida de Mayo"));
        }
    }

    /** Location in the panel, a GPS fix on the map, then its Send; the map's answer goes back to the chat. */
    private static void sendFrom(V5ChatActivity chat, double latitude, double longitude) throws Exception {
        waitFor(() -> JobSession.shows(chat, "Location"));
        JobSession.tap(chat.getWindow().getDecorView(), "Location");
        ShadowActivity.IntentForResult opened = waitFor(() -> shadowOf(chat).getNextStartedActivityForResult());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened.intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        waitFor(() -> map.<android.view.View>findViewById(R.id.action_delivery)).performClick();
        shadowOf(chat).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }
}
