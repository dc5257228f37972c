package com.evvavio.views.navigation;

/**
 * Taxi navigation page ("amapTaxiNavi"): a taxi leg is driven on the road network, so the page is
 * the drive navigation page, started by TaxiNaviStep's "startNavigation".
 */
public class AMapTaxiNaviFragment extends AMapDriveNaviViewController {
}
