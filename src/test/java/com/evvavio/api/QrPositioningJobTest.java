package com.evvavio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.branoro.IndoorMapScreen;
import com.branoro.ShadowTextToast;
import com.branoro.TestConnectApplication;
import com.velsanix.navigation.api.NavigateSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * QR-code positioning. The scanner's result goes to the station query; a known code places
 * the user where it hangs (building, floor, point) and the map offers to leave the scan mode, an
 * unknown one is refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class QrPositioningJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void aScannedCodePlacesTheUser() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            scan(map, "NO-SUCH-CODE");
            assertEquals("扫码失败", ShadowTextToast.latestText());

            scan(map, "https://codes.example/CT01-F2-CORRIDOR");
            NavigateSDK.LocationResult position = NavigateSDK.getInstance().getLocationResult();
            assertEquals("B000CT0001", position.buildingId);
            assertEquals("F2", position.floorId);
            assertEquals(39.91525, position.latitude, 1e-6);
            assertTrue(map.texts().toString(), map.texts().contains("退出扫码定位"));
        } finally {
            map.close();
        }
    }

    /** The scanner's result comes back to the map screen, which hands it to the SDK. */
    private static void scan(IndoorMapScreen map, String code) throws InterruptedException {
        shadowOf(map.controller.get()).callOnActivityResult(EvvaVio.QRSCAN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("key_data", code));
        map.settle(2000);
    }
}
