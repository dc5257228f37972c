package com.velsanix.navigation.plugins.location;

import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The location API of the map pages (the IndoorLocation plug-in of the page's bridge): a
 * page that starts watching the location is answered, and its watch stays open for the positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class IndoorLocationJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void aPageWatchesTheLocation() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // A scanned code places the user indoors: the indoor map page comes up.
            map.scanQr("CT01-F1-HALL");
            String answer = map.exec("IndoorLocation", "watchLocation", "[]", 500);
            assertTrue(answer, answer.contains("\"msg\":\"Location Start\"") && answer.endsWith(",true);"));
        } finally {
            map.close();
        }
    }
}
