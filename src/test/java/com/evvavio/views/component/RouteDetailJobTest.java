/*
 * Drives the indoor map through a session under Robolectric and checks the route detail view. A QR
 * scan places the user, a route to a searched POI is planned, and then the test finds the
 * DXRouteDetailView in the window's view tree. It checks that the URL the view last loaded is no
 * older than the stored route, then fetches that URL to check the page text. The route is read as
 * entry 0 of indoorRoutes in the test servers' store, so the checks rely on this session's route
 * being first there.
 */
package com.evvavio.views.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The route detail page. Once the hall's QR code has placed the user and the way to Meeting
 * Room A is planned, the route view loads the detail page of the route service again, and
 * 路线详情 shows it: the route planned, its length and its steps a floor each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class RouteDetailJobTest {
    /**
     * A fresh folder for each test, handed to IndoorMapScreen.open as its root.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsTheDetailsOfThePlannedRoute() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.scanQr("CT01-F1-HALL");
            map.search("Meeting");
            // The order matters: the POI's detail panel must be open before 路线 plans the route,
            // and the route must be planned before 路线详情 can show it.
            map.tap("详情", 3000);
            map.tap("路线", 3000);
            map.tap("路线详情", 1000);
            // Used as the sign that the detail screen is up before the view tree is searched; on
            // failure the message lists every text on screen.
            assertTrue(map.texts().toString(), map.texts().contains("显示地图"));

            DXRouteDetailView detail = detailView(map.controller.get().getWindow().getDecorView());
            assertNotNull(detail);
            String url = shadowOf(detail).getLastLoadedUrl();
            assertTrue(url, url.startsWith("http://localhost:8080/RouteService/detail?t="));
            JsonObject route = map.servers.store.array("indoorRoutes").get(0).getAsJsonObject();
            // Everything after t= is read as the number, so another parameter after it would make
            // Long.parseLong throw. For example, t=1205 passes against at=1200, while a load
            // before planning would carry a smaller t and fail.
            assertTrue("the page was loaded before the route was planned",
                    Long.parseLong(url.substring(url.indexOf("t=") + 2)) >= route.get("at").getAsLong());
            String page;
            // Fetches the same URL outside the WebView to read the page the route service returns;
            // try-with-resources closes the stream.
            try (InputStream in = new URL(url).openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            assertTrue(page, page.contains("Reception → Meeting Room A"));
            assertTrue(page, page.contains("<li>F1: Take the elevator to F2"));
            assertTrue(page, page.contains("<li>F2: Arrive at Meeting Room A"));
            // The two stored steps match the two <li> lines checked in the page, one per floor.
            assertEquals(2, route.getAsJsonArray("steps").size());
        } finally {
            map.close();
        }
    }

    /**
     * Depth-first search returning the first DXRouteDetailView found, or null if there is none;
     * the loop condition also ends the search at leaf views, which are not ViewGroups.
     */
    private static DXRouteDetailView detailView(View view) {
        if (view instanceof DXRouteDetailView) return (DXRouteDetailView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DXRouteDetailView found = detailView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
