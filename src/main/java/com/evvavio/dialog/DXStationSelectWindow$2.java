/*
 * Click handler shared by every station row: it maps the tapped row's text back to a position in
 * the window's station list, reports that position to the listener once, then closes the window.
 */
package com.evvavio.dialog;

import android.view.View;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;

class DXStationSelectWindow$2 implements View.OnClickListener {
    final DXStationSelectWindow window;

    DXStationSelectWindow$2(DXStationSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(34236);
        // indexOf returns the first match, so when two rows share a name, tapping either one
        // reports the lower position.
        this.window.selectedIndex = this.window.stations.indexOf(((TextView) v).getText().toString());
        if (this.window.listener != null) {
            this.window.listener.onSelectChanged(this.window.selectedIndex);
            // Clearing the listener here means the choice is reported only once per window.
            this.window.listener = null;
        }
        this.window.dismiss();
        AppMethodBeat.o(34236);
    }
}
