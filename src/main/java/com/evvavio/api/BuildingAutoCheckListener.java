package com.evvavio.api;

import java.util.List;

/**
 * Hears the automatic search of the building the user is in (BuildingAutoChecker).
 */
public interface BuildingAutoCheckListener {
    void OnBuildingAutoCheckStarted();

    /** The buildings near the user's fix (or in their city); empty when none was found. */
    void OnBuildingAutoCheckFinished(List<DXBuildingInfo> buildings);
}
