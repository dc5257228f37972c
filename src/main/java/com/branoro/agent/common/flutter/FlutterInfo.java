/*
 * Holds one shared map of Flutter-side info and a list of change listeners, with every access
 * synchronized on the class. setInfo replaces the map contents with the non-null entries of the
 * given map and then calls each listener, while still holding the lock. getInfo returns the live
 * shared map itself.
 */
package com.branoro.agent.common.flutter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class FlutterInfo {
    private final static ArrayList<FlutterInfoListener> listeners = new ArrayList<>();
    private static HashMap<String, Object> info = new HashMap<>();

    public static synchronized void addListener(FlutterInfoListener listener) {
        if (null != listener) {
            listeners.add(listener);
        }
    }

    public static synchronized HashMap<String, Object> getInfo() {
        return info;
    }

    public static synchronized void removeListener(FlutterInfoListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    /**
     * A null argument changes nothing and notifies no one.
     */
    public static synchronized void setInfo(HashMap<String, Object> data) {
        if (data != null) {
            info.clear();
            Set<String> keys = data.keySet();

            for (String key : keys) {
                if (data.get(key) != null) {
                    info.put(key, data.get(key));
                }
            }

            for (FlutterInfoListener flutterInfoListener : listeners) {
                if (flutterInfoListener != null) {
                    // Listeners get the map that was passed in, which may still hold null values
                    // that were filtered out of info.
                    flutterInfoListener.onChanged(data);
                }
            }
        }
    }

    public interface FlutterInfoListener {
        void onChanged(HashMap<String, Object> info);
    }
}
