/*
 * Click handler for a DXNaviButtonView. It asks the view's exitHelper, read at click time, to show
 * its exit dialog with the view's context. A null exitHelper makes the click do nothing.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class NaviButtonClickListener implements View.OnClickListener {
    final DXNaviButtonView naviButtonView;

    NaviButtonClickListener(DXNaviButtonView dXNaviButtonView) {
        this.naviButtonView = dXNaviButtonView;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43569);
        if (this.naviButtonView.exitHelper != null) {
            this.naviButtonView.exitHelper.showExitDialog(this.naviButtonView.getContext());
        }
        AppMethodBeat.o(43569);
    }
}
