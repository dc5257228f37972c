package com.velsanix.map.interfaces;

/**
 * Where a route starts and ends: inside a building or outdoors.
 */
public enum DirectionMode {
    DirectionModeIndoorToIndoor,
    DirectionModeIndoorToOutdoor,
    DirectionModeOutdoorToIndoor,
    DirectionModeOutdoorToOutdoor,
    DirectionModeIndoorOutdoorIndoor
}
