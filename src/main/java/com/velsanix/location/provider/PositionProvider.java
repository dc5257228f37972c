package com.velsanix.location.provider;

import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.util.ErrorReporter;

/**
 * A position set by hand ("provider_position"), e.g. from a scanned QR code: it goes to the
 * position locator as message 1802 with an indoor DXLocationResult.
 */
public class PositionProvider extends LocationProvider2 {
    private static volatile PositionProvider sInstance;

    protected PositionProvider() {
    }

    public static PositionProvider getInstance() {
        if (sInstance == null) {
            synchronized (PositionProvider.class) {
                if (sInstance == null) {
                    sInstance = new PositionProvider();
                }
            }
        }
        return sInstance;
    }

    /** floorIndex is the floor's index in the building (DXLocationResult.Z). */
    public void setLocationValue(double latitude, double longitude, float accuracy, String buildingId, String floorId, int floorIndex) {
        DXLocationResult result = new DXLocationResult();
        result.longitude = longitude;
        result.latitude = latitude;
        result.mRealX = longitude;
        result.mRealY = latitude;
        result.Accuracy = accuracy;
        result.mBDID = buildingId == null ? "" : buildingId;
        result.mFloorId = floorId == null ? "" : floorId;
        result.Z = floorIndex;
        result.type = 1;
        ErrorReporter.sendMessage(mOuterHandlers, 1802, result);
    }
}
