/*
 * Stores one listener for building-list location updates or a no-location signal; this class
 * itself never calls it, and context stays null.
 */
package com.velsanix.location.core;

import android.content.Context;

import com.velsanix.foundation.building.BuildingInfo;

import java.util.List;

public class LocationNotifier {
    Context context = null;
    Listener listener = null;

    public interface Listener {
        void onLocationsUpdated(List<BuildingInfo> list);

        void onNoLocation();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
