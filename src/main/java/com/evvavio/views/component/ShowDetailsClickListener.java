/*
 * Asks the owner's listener to start navigation for the selected item's route info, passing null
 * when no item is selected. Taps are ignored while no listener is set.
 */
package com.evvavio.views.component;

import android.view.View;

class ShowDetailsClickListener implements View.OnClickListener {

    final DXRouteTransitListView owner;
    ShowDetailsClickListener(DXRouteTransitListView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
       if (owner.listener != null)
            owner.listener.onStartNavigation((owner.selectedItem == null)? null : owner.selectedItem.getRouteInfo());
    }
}
