/*
 * Two static helpers that take the search adapters' click listener; both bodies are empty, so
 * calling either changes nothing.
 */
package com.drarezo.search.adapter;

import com.drarezo.contacts.choose.item.SelectedItem;

public final class SearchAdapterHelper {

    public static void notifyCheckChanged(BaseSearchAdapter.OnItemClickListener listener, BaseSearchAdapter.ItemHolder itemHolder, SelectedItem item, boolean check){
        // no-op
    }

    public static void clearItemClickListener(BaseSearchAdapter.OnItemClickListener listener){
        // no-op
    }
}
