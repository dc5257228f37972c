package com.velsanix.navigation.location.common;

import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;

public interface ILocationUpdatedEventsListener{


    /**
     * LocationManager calls this and then onStateChanged in one try block, so an exception thrown
     * here skips that state report.
     */
    void onPositionUpdated(PositionResult result);
    /**
     A method to report Location State change event

     - Parameter status: status information
     */
    void onStateChanged(int status);
    /**
     A method which will be called to report back GPS and other
     sensor data

     - Parameter sensorScanData: sensor scan data
     */
    void onScanData(SensorScanData sensorScanData);

    /**
     * Reports one beacon record.
     */
    void onBeaconRecord(BeaconMacRssRecord r);

}
