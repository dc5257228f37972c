/*
 * Expands the metro line panel by hiding searchResultHint and showing the header, line view and
 * divider. It undoes MetroCollapseClickListener.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class MetroExpandClickListener implements View.OnClickListener {

    final AMapMetroLineController metroLineController;

    MetroExpandClickListener(AMapMetroLineController metroLineController) {
        this.metroLineController = metroLineController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46632);
        // The hint is hidden first, so it and the panel are never both visible once this returns.
        metroLineController.searchResultHint.setVisibility(View.GONE);
        metroLineController.header.setVisibility(View.VISIBLE);
        metroLineController.metroLineView.setVisibility(View.VISIBLE);
        metroLineController.divider.setVisibility(View.VISIBLE);
        AppMethodBeat.o(46632);
    }
}
