package com.evvavio.views.navigation;

/**
 * Simulated taxi navigation page ("amapTaxiSimulate"): the drive simulation page, started by
 * TaxiSimulateStep's "startSimulate".
 */
public class AMapTaxiSimulateFragment extends AMapDriveSimulateViewController {
}
