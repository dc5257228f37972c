package com.velsanix.navigation.location.services.sensors.beacon;

import java.util.ArrayList;

/**
 * Hears the averaged beacon records of each scan period.
 */
public interface IBeaconUpdateListener {
    void onBeaconUpdated(ArrayList<BeaconMacRssRecord> list);
}
