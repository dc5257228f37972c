package com.evvavio.mapstate;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velsanix.map.interfaces.BridgeCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The simulated navigation's state (NavigationState) and the commands of its map page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationStateTest {

    @Test
    public void aFinishReportBeforeAnyRouteIsBuiltIsIgnored() {
        // The indoor plan has not answered yet, so no route exists when the page reports an end.
        NavigationState state = new NavigationState();
        state.init();
        state.advanceNavigation(BridgeCommand.ofMethod("onNavigationFinished"));
        assertNull(state.naviRoute);
    }
}
