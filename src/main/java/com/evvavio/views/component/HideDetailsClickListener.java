/*
 * Turns navigation off on the list view first, then reports the selected item's route info through
 * onRouteClicked, passing null when no item is selected.
 */
package com.evvavio.views.component;

import android.view.View;

class HideDetailsClickListener implements View.OnClickListener {

    final DXRouteTransitListView owner;

    HideDetailsClickListener(DXRouteTransitListView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.setNavigationEnabled(false);
        if(owner.listener != null){
            owner.listener.onRouteClicked((owner.selectedItem == null)? null : owner.selectedItem.getRouteInfo());
        }
    }
}
