package com.evvavio.views.ui;

import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.dradebex.hgutils.hgfile;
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
 * The emergency route. With the emergency buttons switched on (the host's settings file), the staff member's
 * department (the browse page asks the person service) makes the escape route button work; the
 * map page it hands the route to opens the escape route view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class EmergencyRouteJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void opensTheEscapeRouteView() throws Exception {
        // The host's settings file in the SDK's folder, which the SDK reads when it starts.
        try (ObjectOutputStream settings = new ObjectOutputStream(new FileOutputStream(hgfile.getFile("hgconfig.conf")))) {
            for (String setting : new String[]{NavigateSDK.ConfigType.UserId, "alice", NavigateSDK.ConfigType.ShowEmergencies, "true",
                    NavigateSDK.ConfigType.ShowEmergencyRoute, "true"}) {
                settings.writeObject(setting);
            }
        }
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F2-CORRIDOR");
            map.tapIcon("EmergencyRouteClickListener", 4000);
            map.page("postMessage", "EmergencyRoute", "{}", 2000);
            assertTrue(map.texts().toString(), map.texts().contains("逃生目的地"));
        } finally {
            map.close();
        }
    }
}
