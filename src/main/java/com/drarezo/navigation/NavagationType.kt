/*
 * Pairs each app navigation event with a numeric code and a NavigateSDK event type, so app codes
 * and SDK events can be looked up from each other.
 */
package com.drarezo.navigation

import com.velsanix.navigation.api.NavigateSDK

/**
 * value runs 1 to 8 in declaration order, and aliasName holds the SDK event for that constant.
 */
enum class NavagationType(val value: Int, val aliasName: NavigateSDK.NavigationEventType) {
    OverSpeed(1,NavigateSDK.NavigationEventType.OverSpeed),
    NearDestination(2,NavigateSDK.NavigationEventType.NearDestination),
    ArriveDestination(3,NavigateSDK.NavigationEventType.ArriveDestination),
    LeftDestination(4,NavigateSDK.NavigationEventType.LeftDestination),
    FoundDestination(5,NavigateSDK.NavigationEventType.FoundDestination),
    NotFoundDestination(6,NavigateSDK.NavigationEventType.FoundDestination),
    LeaveGeofence(7,NavigateSDK.NavigationEventType.LeaveGeofence),
    EnterGeofence(8,NavigateSDK.NavigationEventType.EnterGeofence)
}
