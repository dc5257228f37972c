/*
 * Every method in this class has an empty body, so registering, unregistering or releasing a
 * MapEventListener has no effect.
 */
package com.velsanix.map.fragment;

public final class MapFragmentHooks {

    public static void register(DXMapViewFragment.MapEventListener l) {
    }


    public static void registerWithKey(DXMapViewFragment.MapEventListener l, String key) {
    }


    public static void unregister(DXMapViewFragment.MapEventListener l) {
    }


    public static void release(DXMapViewFragment.MapEventListener l) {
    }
}
