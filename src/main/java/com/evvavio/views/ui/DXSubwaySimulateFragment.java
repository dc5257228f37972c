package com.evvavio.views.ui;

/**
 * Simulated subway navigation page: the bus/subway page driven by "startSimulate", whose
 * SubwaySimulateStep it pauses and resets.
 */
public class DXSubwaySimulateFragment extends DXBusNaviViewController {
}
