package com.evvavio.api;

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

/**
 * Show the POIs of a department (showPoiByDeptId, showPoiByName): the POI service answers
 * the places of the organisation's department, and the map lists them; a department with no place
 * lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class PoisOfDepartmentJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsThePlacesOfADepartment() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            EvvaVio.getInstance().showPoiByName("B000CT0001", "Finance");
            map.settle(3000);
            assertTrue(map.texts().toString(), map.texts().contains("没有查到相关结果"));
            EvvaVio.getInstance().showPoiByDeptId("B000CT0001", "11");
            map.settle(3000);
            assertEquals("MapStatePoi", DXMapApi.getInstance().getCurrentMapState().stateName);
            assertTrue(map.texts().toString(), map.texts().contains("Meeting Room A"));
        } finally {
            map.close();
        }
    }
}
