/*
 * Carries a list of FoundMenu entries as an EventBus event; FoundListFragment.onEvent loads it
 * into its adapter only when the list is non-null and non-empty.
 */
package com.drarezo.found.event;

import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.List;

public class RefreshFoundCountEvent {
    private List<FoundMenu> lists;

    public RefreshFoundCountEvent(){

    }

    public List<FoundMenu> getLists() {
        return lists;
    }

    public void setLists(List<FoundMenu> lists) {
        this.lists = lists;
    }

    public RefreshFoundCountEvent(List<FoundMenu> lists){
        this.lists = lists;
    }
}
