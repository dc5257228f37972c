/*
 * Holds fragments by name and releases the web-view ones in bulk. put, get and remove act directly
 * on the map. releaseFragments and cleanupFragments walk every entry, act on each
 * DXWebViewController, and then remove the selected keys in a second pass. Fragments of other
 * types, DXBaseViewController ones included, are left in place by both sweeps.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXWebViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentCache {
    public HashMap<String, Fragment> fragments;

    public FragmentCache()
    {
        AppMethodBeat.i(9371);
        fragments = new HashMap<>();
        AppMethodBeat.o(9371);
    }

    public void put(String cacheName, Fragment fragment)
    {
        AppMethodBeat.i(9374);
        fragments.put(cacheName, fragment);
        AppMethodBeat.o(9374);
    }

    /**
     * Returns null both for an absent name and for a name mapped to null.
     */
    public Fragment get(String cacheName)
    {
        AppMethodBeat.i(9378);
        Fragment fragment = null;
        if(fragments.containsKey(cacheName))
            fragment = fragments.get(cacheName);
        AppMethodBeat.o(9378);
        return fragment;
    }

    /**
     * Takes the entry out and returns the fragment that was stored, or null if there was none.
     */
    public Fragment remove(String cacheName)
    {
        AppMethodBeat.i(9375);
        Fragment fragment = null;
        if(fragments.containsKey(cacheName))
            fragment = fragments.get(cacheName);

        fragments.remove(cacheName);
        AppMethodBeat.o(9375);
        return fragment;
    }

    public void releaseFragments(boolean hide){
        AppMethodBeat.i(9381);
        //处理老的页面
        try
        {
            // Keys are collected first and removed after the loop, because removing from a HashMap
            // while iterating its key set throws ConcurrentModificationException.
            List<String> keys = new ArrayList<String>();

            for(String key : fragments.keySet()) {
                Fragment fragment = fragments.get(key);
                if (fragment != null) {
                    if(fragment instanceof DXWebViewController) {
                        DXWebViewController fg = (DXWebViewController)fragment;
                        // setHidden is applied to every web controller, including the ones that
                        // stay cached.
                        fg.setHidden(hide);
                        // hidden views flagged isPaused stay cached
                        if(!hide || !fg.isPaused)
                            keys.add(key);
                    } else if(fragment instanceof DXBaseViewController){

                    }
                }

            }

            // Example: with hide true and two controllers whose isPaused values are true and
            // false, only the second key is removed; with hide false, both are removed.
            int count = keys.size();
            for(int i=0; i<count; ++i)
            {
                remove(keys.get(i));

            }
        }
        catch (Exception e)
        {
            // An exception stops the sweep, and any entries removed before it stay removed.
            e.printStackTrace();
        }

        AppMethodBeat.o(9381);
    }

    /**
     * Passes hide straight through to releaseFragments.
     */
    public void releaseFragmentsWithFlag(boolean hide){
        AppMethodBeat.i(9377);
        releaseFragments(hide);
        AppMethodBeat.o(9377);
    }

    /**
     * Unlike releaseFragments, this calls suspendView on each web controller instead of setHidden.
     * It then removes those whose isPaused is false and keeps the paused ones cached.
     */
    public void cleanupFragments(){
        AppMethodBeat.i(9383);
        List<String> keys = new ArrayList<String>();
        List<DXWebViewController> controllers = new ArrayList<>();

        //处理老的页面
        try
        {
            for(String key : fragments.keySet()) {
                Fragment fragment = fragments.get(key);
                if (fragment != null) {
                    if(fragment instanceof DXWebViewController) {
                        DXWebViewController dxwv = (DXWebViewController)fragment;
                        dxwv.suspendView();
                        if(!dxwv.isPaused)
                        {
                            keys.add(key);
                            controllers.add(dxwv);
                        }
                    } else if(fragment instanceof DXBaseViewController){

                    }
                }
            }

            int count = keys.size();
            for(int i=0; i<count; ++i)
            {
                remove(keys.get(i));

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        AppMethodBeat.o(9383);
    }
}
