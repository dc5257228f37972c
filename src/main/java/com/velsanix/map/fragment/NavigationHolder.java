/*
 * Wraps one DXNavigationViewControler that acts as the root fragment. init has to run before any
 * other method, because every other call uses navigationController, which is null until then.
 * openFragment reuses a fragment already on the stack, or builds a new one through the factory
 * registered for the name.
 */
package com.velsanix.map.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.factory.ViewFactory;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;


public class NavigationHolder {
    public FragmentActivity activity = null;
    protected DXNavigationViewControler navigationController = null;


    public void init(FragmentActivity activity, Fragment rootFragment){
        AppMethodBeat.i(10999);
        this.activity = activity;
        navigationController = new DXNavigationViewControler();
        navigationController.setRootFragment(rootFragment);
        AppMethodBeat.o(10999);
    }

    public void start(){
        AppMethodBeat.i(11000);
        navigationController.beginTransaction2();
        AppMethodBeat.o(11000);
    }

    public void release(){
        AppMethodBeat.i(11002);
        navigationController.endTransaction();
        AppMethodBeat.o(11002);
    }

    /**
     * The root fragment is the navigation controller itself, not the rootFragment passed to init.
     */
    public Fragment getRootFragment() {
        return this.navigationController;
    }

    public Fragment getCurrentFragment() {
        AppMethodBeat.i(11006);
        Fragment fragment = navigationController.getTopFragment();
        AppMethodBeat.o(11006);
        return fragment;
    }

    public Fragment openFragment(String name, BridgeCommand cmd) {
        AppMethodBeat.i(11004);
        Fragment result = null;
        // An existing fragment is reused and gets the command queued through addCommand; the cast
        // assumes every stacked fragment is a DXBaseViewController.
        result = navigationController.findFragment(name);
        if (result != null) {
            DXBaseViewController base = (DXBaseViewController) result;
            base.addCommand(cmd);
        } else {
            // A name with no registered factory returns null. A new fragment receives cmd as its
            // factory params, then onOffsetChanged(null).
            ViewFactory factory = DXFactoryManager.getInstance().getFactory(name);
            if (factory != null) {
                factory.params = cmd;
                result = factory.buildFragment();
                ((DXBaseViewController)result).onOffsetChanged(null);
            }
        }
        AppMethodBeat.o(11004);
        return result;
    }

    public void removeFragment(Fragment fragment) {
        AppMethodBeat.i(11009);
        navigationController.popFragment(fragment);
        AppMethodBeat.o(11009);
    }

    /**
     * reset does nothing, and execute always returns false.
     */
    public void reset() {
    }

    public boolean execute(String command, Bundle params) {
        return false;
    }
}
