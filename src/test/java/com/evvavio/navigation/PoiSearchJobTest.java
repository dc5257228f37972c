package com.evvavio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

/**
 * Search POIs. The search page hands back what was typed; the search service answers the
 * building's POIs of that name, listed with their floor. A word no POI has finds nothing, and the
 * list says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class PoiSearchJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void searchesThePoisOfTheBuilding() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.search("Nothing");
            assertTrue(map.texts().toString(), map.texts().contains("没有查到相关结果"));
            map.controller.get().onBackPressed();
            map.settle(1000);
            map.search("Sales");
            assertTrue(map.texts().toString(), map.texts().contains("Sales Office"));
            assertEquals(0, map.servers.store.array("indoorSearches").get(0).getAsJsonObject().get("hits").getAsInt());
            // The search page asks for its commands; the map holds none for it, so it gets an
            // empty list rather than no answer.
            map.controller.get().onBackPressed();
            map.settle(1000);
            map.tap("输入要查询位置", 1000);
            String queue = URLDecoder.decode(String.valueOf(map.exec("JSBridge", "getCommandQueue", "[]", 500)), "UTF-8");
            assertTrue(queue, queue.contains("\"commandList\":\"[]\""));
        } finally {
            map.close();
        }
    }
}
