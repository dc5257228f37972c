package com.evvavio.views.ui;

/**
 * Subway navigation page (MapStateNavi with a subway leg): the bus/subway page, which shows the
 * leg's stations in a DXSubwayRouteTransitListView and follows its SubwayNaviStep.
 */
public class DXSubwayNaviFragment extends DXBusNaviViewController {
}
