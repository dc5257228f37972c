/*
 * Search-screen state for result pages: a keyword that may be null, result fragments by integer
 * key, tab switching and a selectable flag.
 */
package com.drarezo.search;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.search.fragment.SearchResultFragment;

public interface SearchEnv extends ChooseEnv {
    @Nullable String getKeyword();
    ArrayMap<Integer,SearchResultFragment> getFragmentArrayMap();
    void setCurrentTab(int currentTab);
    boolean selectable();
}
