/*
 * Tests WifiProvider, a shared singleton. A registered handler must receive Wi-Fi scan results as
 * message 1201 carrying a BleScanRecord, and an identical second scan must send nothing. The
 * sensor check must report GPS_DISABLED_ERROR when its location dialog is backed out of.
 * Broadcasts and dialog callbacks run when the main looper is idled, and each test calls init
 * again and undoes its changes in finally, since the instance is shared.
 */
package com.velsanix.location.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.velsanix.location.entity.BleScanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wi-Fi scan input of the Wi-Fi locators: a scan broadcast reaches the handlers as message 1201. */
@RunWith(RobolectricTestRunner.class)
public class WifiProviderTest {

    /**
     * Holds copies made with Message.obtain, because the looper recycles each Message once
     * handleMessage returns.
     */
    private final List<Message> received = new ArrayList<>();

    /**
     * Initialises the shared provider with the context, registers a main-looper handler that
     * records what it receives, and starts the provider.
     */
    private WifiProvider startProvider(Context context) {
        WifiProvider provider = WifiProvider.getInstance();
        provider.init(context);
        provider.registerListener(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        });
        provider.start();
        return provider;
    }

    /**
     * The shadow Wi-Fi manager's results are set before SCAN_RESULTS_AVAILABLE_ACTION is
     * broadcast, and the main looper is then idled so the receiver and the handler have run before
     * the caller asserts.
     */
    private void scan(Context context, ScanResult... results) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(results));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanResultsReachHandlersAsAccessPoints() {
        Context context = RuntimeEnvironment.getApplication();
        WifiProvider provider = startProvider(context);
        try {
            scan(context, ShadowScanResult.newInstance("a", "aa:bb:cc:dd:ee:01", "", -60, 2412),
                    ShadowScanResult.newInstance("b", "aa:bb:cc:dd:ee:02", "", -72, 2437));

            assertEquals(1, received.size());
            assertEquals(1201, received.get(0).what);
            BleScanRecord record = (BleScanRecord) received.get(0).obj;
            assertEquals(2, record.size());
            // The BSSID is upper-cased with colons turned into underscores: aa:bb:cc:dd:ee:01
            // becomes AA_BB_CC_DD_EE_01.
            assertEquals("AA_BB_CC_DD_EE_01", record.entries.get(0).bssid);
            // Entries keep the scan's order: the second access point, at -72, is at index 1.
            assertEquals(-72, record.entries.get(1).rssi);
        } finally {
            // Stopped in finally so the shared provider does not keep listening into later tests.
            provider.stop();
        }
    }

    @Test
    public void unchangedResultsAreNotSentAgain() {
        Context context = RuntimeEnvironment.getApplication();
        WifiProvider provider = startProvider(context);
        try {
            ScanResult ap = ShadowScanResult.newInstance("a", "aa:bb:cc:dd:ee:01", "", -60, 2412);
            scan(context, ap);
            // The same access point with the same RSSI again; this broadcast must add no message.
            scan(context, ap);
            assertEquals(1, received.size());
        } finally {
            provider.stop();
        }
    }

    @Test
    public void backingOutOfTheLocationDialogEndsTheCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network location off, the check finds location disabled, and the test
        // then takes the dialog it shows.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WifiProvider provider = WifiProvider.getInstance();
        provider.init(activity);
        // A fresh SensorCheckManager, set back to null in finally so the singleton carries no test
        // state.
        provider.mProviderManager = new SensorCheckManager();
        List<Integer> results = new ArrayList<>();
        try {
            provider.checkSensors((result, message) -> results.add(result));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Backing out is the path under test: the callback must get exactly one result,
            // GPS_DISABLED_ERROR.
            dialog.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Arrays.asList(WifiProvider.GPS_DISABLED_ERROR), results);
        } finally {
            provider.mProviderManager = null;
        }
    }
}
