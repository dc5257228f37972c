/*
 * Collapses the metro line panel by hiding its header, divider and line view and showing
 * searchResultHint in their place. MetroExpandClickListener reverses exactly these four views.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class MetroCollapseClickListener implements View.OnClickListener {

    final AMapMetroLineController metroLineController;

    MetroCollapseClickListener(AMapMetroLineController metroLineController) {
        this.metroLineController = metroLineController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46624);
        // The three panel views and the hint always switch together. If any of them is left out,
        // the collapsed and expanded layouts overlap.
        metroLineController.header.setVisibility(View.GONE);
        metroLineController.divider.setVisibility(View.GONE);
        metroLineController.metroLineView.setVisibility(View.GONE);
        metroLineController.searchResultHint.setVisibility(View.VISIBLE);
        AppMethodBeat.o(46624);
    }
}
