/*
 * Drives one deep link through an opened map screen in two sessions. The first session targets a
 * known POI, and its result is read from the map state and the recorded routes. A listener is then
 * added and catches the error from the second session, which targets an unknown POI. The screen is
 * closed in the finally block.
 */
package com.velsanix.navigation.api;

import static org.junit.Assert.assertEquals;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The deep link POI, route, navigation (startSession, as the app's bookParking starts it):
 * the map opens the POI, plans the way there and starts navigating; a POI the map does not know
 * ends the session with CannotFindDestination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DeepLinkJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void navigatesToTheParkingSpace() throws Exception {
        // The map's servers keep their data under the rule's temporary folder, which JUnit deletes
        // after the test.
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // The scanned code gives the map the user's position before any session starts.
            map.scanQr("CT01-F2-CORRIDOR");
            NavigateSDK.getInstance().startSession("B000CT0001", "PK01", NavigateSDK.OperationType.Navigate);
            // The state and the stored route are read only after settle, so the work that
            // startSession begins has had its time to run.
            map.settle(6000);
            assertEquals("MapStateNavi", DXMapApi.getInstance().getCurrentMapState().stateName);
            // The first recorded indoor route is the one planned for PK01, and its destination is
            // the name the map resolved for it.
            assertEquals("Parking Space 01", map.servers.store.array("indoorRoutes").get(0).getAsJsonObject().get("to").getAsString());
            // A one-element array lets the anonymous listener write the code back, because a local
            // captured by a lambda or inner class must be effectively final.
            final int[] error = {0};
            // The listener is added after the first session, so it sees only errors from later
            // calls.
            NavigateSDK.getInstance().addOnNavigationListener(new NavigateSDK.OnNavigationListener() {
                @Override
                public void onNavigationEvent(NavigateSDK.NavigationEventType type, android.os.Bundle bundle) {
                }

                @Override
                public void onNavigationError(int errorCode, String errorMessage) {
                    error[0] = errorCode;
                }
            });
            NavigateSDK.getInstance().startSession("B000CT0001", "PK99", NavigateSDK.OperationType.Navigate);
            map.settle(3000);
            assertEquals(NavigateSDK.ErrorCode.CannotFindDestination, error[0]);
        } finally {
            // Closing in finally releases the map even when an assertion above throws.
            map.close();
        }
    }
}
