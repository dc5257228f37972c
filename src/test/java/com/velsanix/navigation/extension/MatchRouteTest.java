/*
 * Exercises MatchRoute on an L-shaped route from (0,0) to (100,0) to (100,100). A fix 3 units off
 * the first leg is moved onto it, and one 30 units away keeps its coordinates. A route with no
 * points moves nothing and returns false.
 */
package com.velsanix.navigation.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dradebex.hgutils.vector3d;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Route snapping of positions during navigation (ExtensionLocator's MatchRoute). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchRouteTest {

    private static MatchRoute straightRoute() {
        ArrayList<vector3d> points = new ArrayList<>();
        points.add(new vector3d(0.0, 0.0, 0.0));
        points.add(new vector3d(100.0, 0.0, 0.0));
        points.add(new vector3d(100.0, 100.0, 0.0));
        MatchRoute route = new MatchRoute();
        route.setRoutePoints(points);
        return route;
    }

    @Test
    public void aFixNearTheRouteIsSnappedOntoIt() {
        MatchRoute route = straightRoute();
        // Worked case: the nearest point on the first leg to (50,3) is (50,0). The call rewrites
        // this same object, and the asserts on fix.x and fix.y read it.
        vector3d fix = new vector3d(50.0, 3.0, 0.0);
        assertFalse(route.matchRouteAndKeepGoing(fix, false));
        assertEquals(50.0, fix.x, 1e-9);
        assertEquals(0.0, fix.y, 1e-9);
        // The matched leg runs along +x, yet its direction reads 90 degrees, not 0.
        assertEquals(90.0f, route.getRouteDirection(), 1e-3f);
    }

    @Test
    public void aFixFarFromTheRouteIsLeftAsItIs() {
        MatchRoute route = straightRoute();
        // The return value is not checked here; only the unchanged coordinates are.
        vector3d fix = new vector3d(50.0, 30.0, 0.0);
        route.matchRouteAndKeepGoing(fix, false);
        assertEquals(50.0, fix.x, 1e-9);
        assertEquals(30.0, fix.y, 1e-9);
    }

    @Test
    public void anEmptyRouteMatchesNothing() {
        vector3d fix = new vector3d(1.0, 2.0, 0.0);
        // With no route points set, the call returns false even when its second argument is true.
        assertFalse(new MatchRoute().matchRouteAndKeepGoing(fix, true));
        assertEquals(2.0, fix.y, 0.0);
    }
}
