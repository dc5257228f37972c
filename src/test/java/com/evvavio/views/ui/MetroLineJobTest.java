package com.evvavio.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A metro (shuttle) line. The search page's script hands back a chosen line; the map
 * shows it with the name and stops the bus line service answers for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MetroLineJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsTheChosenLine() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.tap("输入要查询位置", 1000);
            map.page("invokeCallback", "selectMetroLineCallback", "{\"retVal\":\"OK\",\"lineId\":\"SL1\"}", 500);
            map.page("invokeCallback", "goBackCallback", "{}", 3000);
            assertEquals("MapStateMetroLine", DXMapApi.getInstance().getCurrentMapState().stateName);
            assertTrue(map.texts().toString(), map.texts().contains("Shuttle Line 1"));
        } finally {
            map.close();
        }
    }
}
