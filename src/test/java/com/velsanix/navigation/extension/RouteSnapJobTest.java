/*
 * Writes the host settings and a three-fix replay log to disk before opening the map, so the SDK
 * finds both when it starts. After a settle it reads where the SDK placed the user and checks only
 * the latitude against the route's line.
 */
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
 * Snap to route. With route matching switched on (EnableMatchRouteAndKeepGoing) and a route
 * given to the SDK's own locator, a replayed walk about 3 m beside the route is placed on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class RouteSnapJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theWalkBesideTheRouteIsPlacedOnIt() throws Exception {
        // Keys and values go into hgconfig.conf as alternating objects. The route setting holds
        // one step, whose polyline runs east along latitude 39.9149 from longitude 116.4038 to
        // 116.4042.
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", "DefaultLocationType", "extension",
                    NavigateSDK.ConfigType.EnableMatchRouteAndKeepGoing, "true",
                    "IndoorNavigationRoute", "{\"segments\":[{\"detail\":{\"steps\":[{\"polyline\":\"116.4038,39.9149;116.4042,39.9149\"}]}}]}"}) {
                settings.writeObject(setting);
            }
        }
        // gps.log must sit in the folder of the map token that the SDK replays from, and mkdirs
        // creates any missing parents.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "indoor_navi/map_data/YOUR_NAVIGATION_APP_KEY");
        folder.mkdirs();
        // Each fix lies at latitude 39.91493, 0.00003 degrees north of the route, about 3.3 m
        // since one degree of latitude is about 111 km. Longitudes 116.40385 to 116.40395 stay
        // within the route's span.
        Files.write(new File(folder, "gps.log").toPath(), ("2026-12-17 09:00:00.000 loc(116.40385,39.91493,0,B000CT0001,F1,angle=90\n"
                + "2026-12-17 09:00:01.000 loc(116.40390,39.91493,0,B000CT0001,F1,angle=90\n"
                + "2026-12-17 09:00:02.000 loc(116.40395,39.91493,0,B000CT0001,F1,angle=90\n").getBytes(StandardCharsets.UTF_8));
        // The map opens only after the settings and the log are on disk.
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.settle(6000);
            NavigateSDK.LocationResult at = NavigateSDK.getInstance().getLocationResult();
            // A tolerance of 5e-6 degrees, about 0.55 m, is well under the 3e-5 offset, so an
            // unsnapped fix fails. Latitude alone shows the snap because this route runs
            // east-west.
            assertEquals(at.toString(), 39.9149, at.latitude, 5e-6);
        } finally {
            map.close();
        }
    }
}
