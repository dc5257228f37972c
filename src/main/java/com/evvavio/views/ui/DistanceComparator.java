/*
 * Orders search results by ascending distance for Collections.sort, casting each distance to int
 * before subtracting.
 */
package com.evvavio.views.ui;

import com.evvavio.navigation.PoiSearcher;

import java.util.Comparator;

class DistanceComparator implements Comparator<PoiSearcher.SearchResult> {

    final SearchResultCallback outer;

    DistanceComparator(SearchResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public int compare(PoiSearcher.SearchResult p1, PoiSearcher.SearchResult p2) {
        // Example: distances 30 and 12 give 18, a positive result, so the entry at 12 sorts first.
        return (int) p1.distance - (int) p2.distance;
    }
}
