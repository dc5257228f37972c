package com.velsanix.navigation.api;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Environment;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.dradebex.hgutils.hgfile;
import com.google.gson.JsonArray;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationListener;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geofence enter and leave. With the online geofence check switched on by the host's
 * settings, each fix of a walk across Connect Tower (replayed from gps.log) is checked by the
 * geofence service (at most every 5 s): walking in sends EnterGeofence, walking out LeaveGeofence;
 * a fix outside before any entry sends nothing. The SDK's location listener sends the same events
 * for a region it is told of (its source, the native engine's fix status, is not in the program);
 * a region without a name sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GeofenceJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void walkingInAndOutOfTheBuildingSendsEnterAndLeave() throws Exception {
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", "DefaultLocationType", "extension",
                    NavigateSDK.ConfigType.EnableCheckOnlineGeofence, "true",
                    NavigateSDK.ConfigType.OnlineGeofenceUrl, "http://localhost:8080/geofence/online"}) {
                settings.writeObject(setting);
            }
        }
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "indoor_navi/map_data/YOUR_NAVIGATION_APP_KEY");
        folder.mkdirs();
        StringBuilder walk = new StringBuilder();
        for (int second = 0; second < 28; second++) {
            double lon = second < 2 ? 116.4030 : second < 14 ? 116.4040 : 116.4050;
            walk.append(String.format(Locale.US, "2026-12-17 09:00:%02d.000 loc(%.5f,39.91500,0,B000CT0001,F1,angle=90\n", second, lon));
        }
        Files.write(new File(folder, "gps.log").toPath(), walk.toString().getBytes(StandardCharsets.UTF_8));
        final List<String> events = new ArrayList<>();
        NavigateSDK.getInstance().addOnNavigationListener(new NavigateSDK.OnNavigationListener() {
            @Override
            public void onNavigationEvent(NavigateSDK.NavigationEventType type, Bundle bundle) {
                if (type == NavigateSDK.NavigationEventType.EnterGeofence || type == NavigateSDK.NavigationEventType.LeaveGeofence) events.add(type + " " + bundle.getString("geofence"));
            }

            @Override
            public void onNavigationError(int errorCode, String errorMessage) {
            }
        });
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.settle(20000);
            JsonArray checks = map.servers.store.array("indoorGeofenceChecks");
            assertEquals(checks.toString(), false, checks.get(0).getAsJsonObject().get("inside").getAsBoolean());
            assertEquals(checks.toString(), "[EnterGeofence online, LeaveGeofence online]", events.toString());
            events.clear();
            DXLocationListener regions = DXIntegratedLocationManager.getInstance().mLocationListener;
            regions.onDidEnterRegion("{\"name\":\"Lobby\"}");
            regions.onDidEnterRegion("{\"floor\":\"F1\"}");
            regions.onDidExitRegion("{\"name\":\"Lobby\"}");
            assertEquals("[EnterGeofence Lobby, LeaveGeofence Lobby]", events.toString());
        } finally {
            map.close();
        }
    }
}
