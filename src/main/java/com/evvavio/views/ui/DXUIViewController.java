/*
 * Plain base controller that only takes the shared map view fragment from MapViewController before
 * running the base setupView, which builds its view.
 */
package com.evvavio.views.ui;

import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXUIViewController extends DXBaseViewController{

    DXMapViewFragment mapFragment = null;

    @Override
    protected void setupView()
    {
        AppMethodBeat.i(48128);
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        super.setupView();
        AppMethodBeat.o(48128);
    }
}
