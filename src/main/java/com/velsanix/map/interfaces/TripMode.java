package com.velsanix.map.interfaces;

/**
 * Ways to travel a route. The value is the type code of route nodes and the transit type sent to
 * the route service: 0 drive, 1 bus, 2 walk, 3 indoor, 4 taxi, 5 subway, 6 AB.
 */
public enum TripMode {
    TripModeTypeDrive,
    TripModeTypeBus,
    TripModeTypeWalk,
    TripModeTypeIndoor,
    TripModeTypeTaxi,
    TripModeTypeSubway,
    TripModeTypeAB,
    TripModeTypeBike,
    TripModeTypeCar,
    TripModeTypeOutdoor;

    public int getValue() {
        return ordinal();
    }

    public int getTransitType() {
        return getValue();
    }
}
