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
 * Locate me through the replay provider. With the host's location type set to the SDK's own
 * locator ("extension"), the walk recorded in gps.log (the SDK's data folder of the map token) is
 * played by SIMProvider; its fixes reach the SDK's position: the user stands by the Cafe on F1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ReplayLocationJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theReplayedWalkPlacesTheUser() throws Exception {
        // A GPS line without its accuracy field is passed over; the walk plays on.
        replay("2026-12-17 09:00:00.000 loc(116.40400,39.91500,0,B000CT0001,F1,angle=90\n"
                + "2026-12-17 09:00:00.500 GPS定位(116.40405,39.91500,1)\n"
                + "2026-12-17 09:00:01.000 loc(116.40410,39.91500,0,B000CT0001,F1,angle=90\n"
                + "2026-12-17 09:00:02.000 loc(116.40418,39.91500,0,B000CT0001,F1,angle=90\n");
        assertPlacedOnF1(data.getRoot(), 116.40418, 39.915);
    }

    /** The host's settings that pick the SDK's own locator, and the log that SIMProvider replays. */
    static void replay(String log) throws Exception {
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", "DefaultLocationType", "extension"}) {
                settings.writeObject(setting);
            }
        }
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "indoor_navi/map_data/YOUR_NAVIGATION_APP_KEY");
        folder.mkdirs();
        Files.write(new File(folder, "gps.log").toPath(), log.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the map and checks where the SDK then places the user. */
    static void assertPlacedOnF1(File servers, double longitude, double latitude) throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(servers);
        try {
            map.settle(6000);
            NavigateSDK.LocationResult at = NavigateSDK.getInstance().getLocationResult();
            assertEquals(at.toString(), longitude, at.longitude, 1e-4);
            assertEquals(at.toString(), latitude, at.latitude, 1e-4);
            assertEquals("F1", at.floorId);
        } finally {
            map.close();
        }
    }
}
