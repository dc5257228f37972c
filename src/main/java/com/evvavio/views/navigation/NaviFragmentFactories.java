/*
 * Factories that each build one map or navigation screen controller as a fragment. buildFragment
 * creates a new controller, hands it the factory's inherited params through addCommand and returns
 * it. Each call yields a fresh instance and nothing is cached, so params must be set on the
 * factory before buildFragment is called. Controllers held as AMapBaseViewController or as
 * DXBaseViewController are both returned as Fragment, so every class built here must be a fragment
 * that accepts addCommand.
 */
package com.evvavio.views.navigation;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.ViewFactory;
import com.velsanix.map.fragment.DXBaseViewController;
import com.evvavio.views.DXAMapViewFragment;
import com.evvavio.views.ui.AMapBrowseViewController;
import com.evvavio.views.ui.AMapMetroLineController;
import com.evvavio.views.ui.AMapPoiDetailViewController;
import com.evvavio.views.ui.AMapPoiExtraViewController;
import com.evvavio.views.ui.AMapRouteViewController;
import com.evvavio.views.ui.AMapSelectPointDirectViewController;
import com.evvavio.views.ui.AMapSelectPointViewController;
import com.evvavio.views.ui.AMapShowPoisViewController;
import com.evvavio.views.ui.DXBusNaviViewController;
import com.evvavio.views.ui.DXIndoorNaviViewController;
import com.evvavio.views.ui.DXIndoorSimulateViewController;
import com.evvavio.views.ui.DXSharePositionViewController;
import com.evvavio.views.ui.DXSubwayNaviFragment;
import com.evvavio.views.ui.DXSubwaySimulateFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Holder class only; the 24 nested factories are independent static classes, so each can be
 * created without an outer instance.
 */
public class NaviFragmentFactories {
    /**
     * Builds the general map view fragment, DXAMapViewFragment, rather than one of the navigation
     * controllers.
     */
    public static class AMapViewFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46254);
            // Commands from params are added before the controller is returned, so it holds them
            // before any caller receives it.
            DXBaseViewController viewController = new DXAMapViewFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46254);
            return viewController;
        }
    }

    /**
     * Builds AMapABNaviViewController from this package, the navigation counterpart of the
     * ABSimulate factory below.
     */
    public static class ABNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46187);
            AMapBaseViewController viewController = new AMapABNaviViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46187);
            return viewController;
        }
    }

    /**
     * Builds AMapABSimulateViewController, the controller type that ABSimulateStopRunnable stops.
     */
    public static class ABSimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46196);
            AMapBaseViewController viewController = new AMapABSimulateViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46196);
            return viewController;
        }
    }

    /**
     * Builds DXIndoorNaviViewController from the ui package, held through the DXBaseViewController
     * type.
     */
    public static class IndoorNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46235);
            DXBaseViewController viewController = new DXIndoorNaviViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46235);
            return viewController;
        }
    }

    /**
     * Builds DXIndoorSimulateViewController, the simulated counterpart of the indoor navigation
     * factory above.
     */
    public static class IndoorSimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46246);
            DXBaseViewController viewController = new DXIndoorSimulateViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46246);
            return viewController;
        }
    }

    /**
     * Builds AMapDriveNaviViewController, the controller type that DriveNaviCallback,
     * DriveNaviExitListener and RecoverLockModeRunnable act on.
     */
    public static class DriveNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46219);
            AMapBaseViewController viewController = new AMapDriveNaviViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46219);
            return viewController;
        }
    }

    /**
     * Builds AMapDriveSimulateViewController, the controller type DriveSimulateCallback reads
     * routeState from.
     */
    public static class DriveSimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46225);
            AMapBaseViewController viewController = new AMapDriveSimulateViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46225);
            return viewController;
        }
    }

    /**
     * Builds DXBusNaviViewController from the ui package; this is a different class from the
     * AMapBusNaviViewController that the bus listeners and NaviHandler in this package take.
     */
    public static class BusNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46204);
            DXBaseViewController viewController = new DXBusNaviViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46204);
            return viewController;
        }
    }

    /**
     * Builds DXSubwaySimulateFragment, the same class SubwaySimulateDxFragmentFactory builds, so
     * the two factories give equal but separate instances.
     */
    public static class SubwaySimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46210);
            DXBaseViewController viewController = new DXSubwaySimulateFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46210);
            return viewController;
        }
    }

    /**
     * Builds AMapWalkSimulateViewController from this package, held as AMapBaseViewController.
     */
    public static class WalkSimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46359);
            AMapBaseViewController viewController = new AMapWalkSimulateViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46359);
            return viewController;
        }
    }

    /**
     * Builds AMapWalkNaviViewController from this package, held as AMapBaseViewController.
     */
    public static class WalkNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46351);
            AMapBaseViewController viewController = new AMapWalkNaviViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46351);
            return viewController;
        }
    }

    /**
     * Builds AMapTaxiNaviFragment, held through the AMapBaseViewController type like the other
     * controllers from this package.
     */
    public static class TaxiNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46336);
            AMapBaseViewController viewController = new AMapTaxiNaviFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46336);
            return viewController;
        }
    }

    /**
     * Builds AMapTaxiSimulateFragment, the simulated counterpart of the taxi navigation factory
     * above.
     */
    public static class TaxiSimulateFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46342);
            AMapBaseViewController viewController = new AMapTaxiSimulateFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46342);
            return viewController;
        }
    }

    /**
     * Builds DXSubwayNaviFragment from the ui package, held as DXBaseViewController.
     */
    public static class SubwayNaviFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46326);
            DXBaseViewController viewController = new DXSubwayNaviFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46326);
            return viewController;
        }
    }

    /**
     * Builds the same DXSubwaySimulateFragment class as SubwaySimulateFragmentFactory; both
     * factories run identical steps.
     */
    public static class SubwaySimulateDxFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46334);
            DXBaseViewController viewController = new DXSubwaySimulateFragment();
            viewController.addCommand(params);
            AppMethodBeat.o(46334);
            return viewController;
        }
    }

    /**
     * Builds AMapShowPoisViewController from the ui package.
     */
    public static class ShowPoisFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46322);
            DXBaseViewController viewController = new AMapShowPoisViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46322);
            return viewController;
        }
    }

    /**
     * Builds AMapPoiDetailViewController; like every factory here, it passes params through
     * addCommand before returning.
     */
    public static class PoiDetailFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46316);
            DXBaseViewController viewController = new AMapPoiDetailViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46316);
            return viewController;
        }
    }

    /**
     * Builds AMapPoiExtraViewController from the ui package.
     */
    public static class PoiExtraFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46318);
            DXBaseViewController viewController = new AMapPoiExtraViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46318);
            return viewController;
        }
    }

    /**
     * Builds AMapMetroLineController, whose name lacks the ViewController suffix but which is
     * built the same way as the others.
     */
    public static class MetroLineFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46311);
            DXBaseViewController viewController = new AMapMetroLineController();
            viewController.addCommand(params);
            AppMethodBeat.o(46311);
            return viewController;
        }
    }

    /**
     * Builds AMapBrowseViewController from the ui package.
     */
    public static class BrowseFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46273);
            DXBaseViewController viewController = new AMapBrowseViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46273);
            return viewController;
        }
    }

    /**
     * Builds AMapRouteViewController from the ui package.
     */
    public static class RouteFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46263);
            DXBaseViewController viewController = new AMapRouteViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46263);
            return viewController;
        }
    }

    /**
     * Builds DXSharePositionViewController from the ui package.
     */
    public static class SharePositionFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46303);
            DXBaseViewController viewController = new DXSharePositionViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46303);
            return viewController;
        }
    }

    /**
     * Builds AMapSelectPointViewController, a separate class from the Direct variant that the next
     * factory builds.
     */
    public static class SelectPointFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46293);
            DXBaseViewController viewController = new AMapSelectPointViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46293);
            return viewController;
        }
    }

    /**
     * Builds AMapSelectPointDirectViewController, distinct from the class
     * SelectPointFragmentFactory builds.
     */
    public static class SelectPointDirectFragmentFactory extends ViewFactory{
        @Override
        public Fragment buildFragment() {
            AppMethodBeat.i(46284);
            DXBaseViewController viewController = new AMapSelectPointDirectViewController();
            viewController.addCommand(params);
            AppMethodBeat.o(46284);
            return viewController;
        }
    }
}
