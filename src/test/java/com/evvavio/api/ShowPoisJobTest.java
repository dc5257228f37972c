package com.evvavio.api;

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
 * Show POIs by id, by name and by location. The map page's script asks for POIs by their
 * ids (an id no POI has lists nothing); the SDK's showPoi (nothing in the program calls it) shows a
 * place at its position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ShowPoisJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsPoisByIdAndByLocation() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F1-HALL");
            map.page("postMessage", "showPois", "{\"arealType\":\"indoor\",\"name\":\"Nowhere\",\"keyword\":\"Nowhere\",\"poiIds\":\"P999\",\"dataType\":\"1\"}", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("没有查到相关结果"));
            map.page("postMessage", "showPois", "{\"arealType\":\"indoor\",\"name\":\"Cafe\",\"keyword\":\"Cafe\",\"poiIds\":\"P002,P004\",\"dataType\":\"1\"}", 3000);
            assertTrue(map.texts().toString(), map.texts().contains("Cafe") && map.texts().contains("Meeting Room A"));
            EvvaVio.getInstance().showPoi("B000CT0001", "F2", 116.4041, 39.9151, "Sales Office", "010-80000005");
            map.settle(2000);
            assertTrue(map.texts().toString(), map.texts().contains("Sales Office"));
        } finally {
            map.close();
        }
    }
}
