/*
 * Runs the parking flow on a live map screen: the settings file, a QR position on F2, the parking
 * button, two bookings and a walking route to the booked space. The bookings check that the map
 * keeps exactly two states stacked and that the top fragment's page reloads with the booking
 * method. The route is checked both in the shown texts and in what the route server recorded.
 */
package com.evvavio.mapstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.dradebex.hgutils.hgfile;
import com.evvavio.api.DXMapApi;
import com.google.gson.JsonObject;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Parking. With the parking button switched on (the host's settings file), 停车 opens the
 * parking page; its script books a space (bookingParkingSpace: the page is opened anew with the
 * booking, once even when booked twice) and asks the way to the chosen space (takeToThere, walking),
 * which the route page plans from the corridor's QR position on F2 down to Parking Space 01 on F1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ParkingJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void booksASpaceAndPlansTheWayToIt() throws Exception {
        // Key and value are written as alternating serialized strings before the screen opens, so
        // the parking button is switched on when the map starts.
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", NavigateSDK.ConfigType.ShowParkSearchReserve, "true"}) {
                settings.writeObject(setting);
            }
        }
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // Placing the user on F2 first gives the route a start on a different floor from the
            // space on F1.
            map.scanQr("CT01-F2-CORRIDOR");
            map.tapIcon("ParkSearchClickListener", 2000);
            assertTrue(DXMapApi.getInstance().getCurrentMapState() instanceof ParkingStates.ParkSearchReserveState);
            String space = "{\"name\":\"Parking Space 01\",\"bdid\":\"B000CT0001\",\"floorId\":\"F1\"}";
            for (int booking = 0; booking < 2; booking++) {
                map.page("postMessage", "bookingParkingSpace", space, 2000);
                // Booking again must reuse the parking page rather than push another one, so the
                // count stays at 2 on both passes.
                assertEquals(2, DXMapApi.getInstance().getMapStateStackCount());
                // The page is the first child of the first child of the top fragment's root view.
                WebView page = (WebView) ((ViewGroup) ((ViewGroup) MapViewController.getInstance().getTopFragment().getView()).getChildAt(0)).getChildAt(0);
                assertTrue(page.isShown());
                assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("parking.html?method=bookingParkingSpace"));
            }
            map.page("postMessage", "takeToThere", "{\"lon\":\"116.4038\",\"lat\":\"39.9149\",\"name\":\"Parking Space 01\","
                    + "\"bdid\":\"B000CT0001\",\"floorId\":\"F1\",\"gotoType\":1}", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("Parking Space 01"));
            assertTrue(map.texts().toString(), map.texts().contains("开始导航"));
            JsonObject route = map.servers.store.array("indoorRoutes").get(0).getAsJsonObject();
            assertEquals("Parking Space 01", route.get("to").getAsString());
            // The first step lies on F2, the scanned floor, so the plan starts from the QR
            // position rather than from the space's floor.
            assertEquals("F2", route.getAsJsonArray("steps").get(0).getAsJsonObject().get("floor").getAsString());
        } finally {
            map.close();
        }
    }
}
