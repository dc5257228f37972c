package com.velsanix.navigation.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.branoro.TestConnectApplication;
import com.huawei.ics.locsdk.LocClientImpl;
import com.huawei.ics.locsdk.beans.RequireLocBean;
import com.huawei.ics.locsdk.sensor.angle.BleScanner;
import com.velsanix.navigation.api.NavigateSDK;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Cloud positioning, as far as the program joins it. Nothing in the program registers the
 * cloud provider (ExtensionLocator.registerProvider has no caller; a host would call it before the
 * SDK starts), so this test registers it as a host would. The cloud SDK's results, replayed from
 * its log lines in gps.log, reach the SDK's own locator ("location_huawei" extension data) and
 * place the user; a result without a position is dropped. The cloud SDK's own client is made on a
 * phone without Bluetooth (and says so), and its request carries the phone's name as written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class CloudPositioningJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theCloudResultPlacesTheUser() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Constructor<LocClientImpl> make = LocClientImpl.class.getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        LocClientImpl client = make.newInstance(RuntimeEnvironment.getApplication());
        assertFalse(new BleScanner(RuntimeEnvironment.getApplication(), null).isBluetoothEnabled());
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BLE Not Supported!", ShadowToast.getTextOfLatestToast());
        RequireLocBean request = new RequireLocBean(0, null, new ArrayList<>());
        request.device = "O'Neill-Tab 8\"";
        Method toJson = LocClientImpl.class.getDeclaredMethod("toJson2", RequireLocBean.class);
        toJson.setAccessible(true);
        assertEquals(request.device, new JSONObject((String) toJson.invoke(client, request)).getString("device"));

        StringBuilder log = new StringBuilder("interval:200\n");
        String[][] results = {{"longitude=116.40432", "latitude=39.91512"}, {"longitude=0", "latitude=0"}};
        for (String[] result : results) {
            for (String value : new String[]{result[0], result[1], "accuracy=3", "buildingId=B000CT0001", "floorId=F1", "timestamp=1797498000000"}) {
                log.append("2026-12-17 09:00:00.000 ").append(value).append("\t[ExtensionProviderHw$1.onSuccess](ExtensionProviderHw.java:4)\n");
            }
        }
        ReplayLocationJobTest.replay(log.toString());
        // As a host does before the SDK starts: its locator type set, then its provider registered.
        NavigateSDK.getInstance().setConfig("DefaultLocationType", "extension");
        ExtensionLocator.getInstance().registerProvider("provider_hw", ExtensionProviderHw.class, ExtensionProviderHw.sourceType, 3000, 1000);
        ReplayLocationJobTest.assertPlacedOnF1(data.getRoot(), 116.40432, 39.91512);
    }
}
