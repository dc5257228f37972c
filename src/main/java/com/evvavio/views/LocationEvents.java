package com.evvavio.views;

import com.dradebex.hgutils.MultiCastListener;
import com.velsanix.map.fragment.DXMapViewFragment;

/**
 * The location shown on the dual map changed: trigger.fire(location) reaches every listener.
 */
public class LocationEvents {
    public static final MultiCastListener<DXMapViewFragment.EventListener> events =
            new MultiCastListener<>(DXMapViewFragment.EventListener.class);
    public static final DXMapViewFragment.EventListener trigger = events.trigger;
}
