/*
 * Drives the building choice end to end on a live map screen, and separately checks the building
 * bar's click callback. The first case taps the bar, which must put the map in the building-list
 * state. It then plays the list page's callback with a new building id and searches every shown
 * web page for that id. The second case builds the bar on its own, outside any map screen.
 */
package com.evvavio.mapstate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXCurrBuildingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pick a building from the list. The building bar opens the list of the app config's
 * buildings; the building the list page hands back is the one the map shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class BuildingListJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theChosenBuildingIsShown() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // The bar shows this prompt, and tapping it is what switches the current map state.
            map.tap("请选择区域", 1000);
            assertTrue(DXMapApi.getInstance().getCurrentMapState() instanceof BuildingListState);
            // Plays the list page's answer through the bridge callback; with retVal OK, bdid
            // B000CT0002 is the building the map must show next.
            map.page("invokeCallback", "changeBuildingCallback",
                    "{\"retVal\":\"OK\",\"bdid\":\"B000CT0002\",\"floorId\":\"F1\",\"location\":\"116.41,39.915\"}", 2000);
            List<String> pages = new ArrayList<>();
            collect(map.controller.get().getWindow().getDecorView(), pages);
            assertTrue(pages.toString(), pages.toString().contains("B000CT0002"));
        } finally {
            map.close();
        }
    }

    @Test
    @Config(application = Application.class)
    public void theBuildingBarTellsItsListenerOfTheTap() {
        DXCurrBuildingView bar = new DXCurrBuildingView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda set a flag that the test can read afterwards.
        boolean[] told = {false};
        bar.setOnBuildingClickListener(() -> told[0] = true);
        // Well after any tap of an earlier case, so this one is no fast repeat.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        bar.getChildAt(0).performClick();
        assertTrue(told[0]);
    }

    /**
     * Walks the view tree depth-first and records the last loaded URL of each visible WebView, so
     * hidden pages cannot satisfy the check.
     */
    private static void collect(View view, List<String> into) {
        if (view instanceof WebView && view.isShown()) into.add(shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
