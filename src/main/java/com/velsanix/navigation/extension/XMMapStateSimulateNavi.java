/*
 * Navigation state whose startRoute first applies the navigation route through
 * ExtensionProviderXd, then hands the inherited startRoute to waitStaticThenRun as a Runnable.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hglog;
import com.evvavio.mapstate.NavigationState;
import com.branoro.agent.trace.core.AppMethodBeat;

public class XMMapStateSimulateNavi extends NavigationState {
    @Override
    public boolean startRoute() {
        AppMethodBeat.i(49284);
        hglog.d();
        ExtensionProviderXd.getInstance().applyNavigationRoute();
        ExtensionProviderXd.getInstance().waitStaticThenRun(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(49280);
                // Calls the base class's startRoute, not this override, so the route is not
                // applied a second time.
                XMMapStateSimulateNavi.super.startRoute();
                AppMethodBeat.o(49280);
            }
        });
        AppMethodBeat.o(49284);
        // Returns true without using any result from the deferred base startRoute.
        return true;
    }
}
