/*
 * Builds a building record from a coordinates string and checks that the building's own centre
 * counts as inside its range.
 */
package com.evvavio.api;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velsanix.foundation.building.BuildingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The buildings that the automatic building check reports (DXBuildingInfo). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DXBuildingInfoTest {

    @Test
    public void aPointAtTheBuildingsCentreLiesWithinItsRange() {
        BuildingInfo info = new BuildingInfo();
        // longitude, latitude, radius in metres
        info.setCoordinates("113.1,22.5,300");
        DXBuildingInfo building = new DXBuildingInfo(info);
        // The point equals the centre, so its distance is zero, which lies within the 300-metre
        // radius given in the string.
        assertTrue(building.checkLatLon(113.1, 22.5));
    }
}
