package com.velsanix.navigation.extension;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.dradebex.hgutils.hgfile;
import com.velsanix.navigation.api.NavigateSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part 6: cloud positioning, as far as the program joins it. Nothing in the program registers the
 * cloud provider (ExtensionLocator.registerProvider has no caller; a host would call it before the
 * SDK starts), so this test registers it as a host would. The cloud SDK's results, replayed from
 * its log lines in gps.log, reach the SDK's own locator ("location_huawei" extension data) and
 * place the user; a result without a position is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class CloudPositioningJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theCloudResultPlacesTheUser() throws Exception {
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", "DefaultLocationType", "extension"}) {
                settings.writeObject(setting);
            }
        }
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "indoor_navi/map_data/YOUR_NAVIGATION_APP_KEY");
        folder.mkdirs();
        StringBuilder log = new StringBuilder("interval:200\n");
        String[][] results = {{"longitude=116.40432", "latitude=39.91512"}, {"longitude=0", "latitude=0"}};
        for (String[] result : results) {
            for (String value : new String[]{result[0], result[1], "accuracy=3", "buildingId=B000CT0001", "floorId=F1", "timestamp=1797498000000"}) {
                log.append("2026-12-17 09:00:00.000 ").append(value).append("\t[ExtensionProviderHw$1.onSuccess](ExtensionProviderHw.java:4)\n");
            }
        }
        Files.write(new File(folder, "gps.log").toPath(), log.toString().getBytes(StandardCharsets.UTF_8));
        // As a host does before the SDK starts: its locator type set, then its provider registered.
        NavigateSDK.getInstance().setConfig("DefaultLocationType", "extension");
        ExtensionLocator.getInstance().registerProvider("provider_hw", ExtensionProviderHw.class, ExtensionProviderHw.sourceType, 3000, 1000);
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.settle(6000);
            NavigateSDK.LocationResult at = NavigateSDK.getInstance().getLocationResult();
            assertEquals(at.toString(), 116.40432, at.longitude, 1e-4);
            assertEquals(at.toString(), 39.91512, at.latitude, 1e-4);
            assertEquals("F1", at.floorId);
        } finally {
            map.close();
        }
    }
}
