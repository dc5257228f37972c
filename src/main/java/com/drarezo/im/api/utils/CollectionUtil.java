/*
 * Compares two collections as multisets. Each collection is turned into a map from element to
 * occurrence count, and the two maps are then compared key by key. getCardinalityMap builds the
 * maps for isEqualCollection, and getFreq reads a count from them, giving 0 for an absent key.
 * Each method's body sits between AppMethodBeat enter and exit calls that share one id.
 */
package com.drarezo.im.api.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollectionUtil {

    private static final Integer INTEGER_ONE;

    static {
        AppMethodBeat.i(5617);
        INTEGER_ONE = 1;
        AppMethodBeat.o(5617);
    }

    /**
     * Counts elements by their equals and hashCode, so [a, b, a] gives {a=2, b=1} and an empty
     * collection gives an empty map.
     */
    public static Map getCardinalityMap(final Collection coll) {
        AppMethodBeat.i(5609);
        Map count = new HashMap();
        Iterator it = coll.iterator();

        // The outer loop runs only once: the inner loop drains the iterator, and then the method
        // returns.
        while(true) {
            while(it.hasNext()) {
                Object obj = it.next();
                Integer c = (Integer)count.get(obj);
                if (c == null) {
                    count.put(obj, INTEGER_ONE);
                } else {
                    count.put(obj, new Integer(c + 1));
                }
            }

            AppMethodBeat.o(5609);
            return count;
        }
    }

    private static final int getFreq(final Object obj, final Map freqMap) {
        AppMethodBeat.i(5614);
        Integer count = (Integer)freqMap.get(obj);
        if (count != null) {
            int result = count;
            AppMethodBeat.o(5614);
            return result;
        } else {
            AppMethodBeat.o(5614);
            return 0;
        }
    }

    /**
     * Checks total size first, then the number of distinct elements, then each count. For example,
     * [a, a, b] and [a, b, b] pass both size checks but fail on a, which counts 2 against 1.
     */
    public static boolean isEqualCollection(final Collection a, final Collection b) {
        AppMethodBeat.i(5602);
        if (a.size() != b.size()) {
            AppMethodBeat.o(5602);
            return false;
        } else {
            Map mapa = getCardinalityMap(a);
            Map mapb = getCardinalityMap(b);
            if (mapa.size() != mapb.size()) {
                AppMethodBeat.o(5602);
                return false;
            } else {
                Iterator it = mapa.keySet().iterator();

                Object obj;
                // Stops at the first key whose counts differ and returns false, or returns true
                // once every key of mapa has matched. Because the distinct counts are already
                // equal, a key of mapa missing from mapb reads as 0 and fails.
                do {
                    if (!it.hasNext()) {
                        AppMethodBeat.o(5602);
                        return true;
                    }

                    obj = it.next();
                } while(getFreq(obj, mapa) == getFreq(obj, mapb));

                AppMethodBeat.o(5602);
                return false;
            }
        }
    }
}
