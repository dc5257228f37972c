/*
 * Click handler that releases the shared NavigationController, then calls goBack on the shared
 * DXMapApi, in that order. The clicked view is not consulted.
 */
package com.evvavio.views.component;

import android.view.View;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class NaviEndExitListener implements View.OnClickListener {
    final DXNaviEndInfoView endInfoView;

    NaviEndExitListener(DXNaviEndInfoView dXNaviEndInfoView) {
        this.endInfoView = dXNaviEndInfoView;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43636);
        NavigationController.getInstance().release();
        DXMapApi.getInstance().goBack();
        AppMethodBeat.o(43636);
    }
}
