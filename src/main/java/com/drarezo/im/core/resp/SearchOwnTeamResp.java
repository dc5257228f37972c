/*
 * Result of searching one's own teams, split into names under "name_included_list" and
 * "name_match_list". Neither getter ever returns null.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class SearchOwnTeamResp {

    @SerializedName("name_included_list")
    private List<String> nameIncludedList;
    @SerializedName("name_match_list")
    private List<String> nameMatchList;

    public List<String> getNameIncludedList() {
        AppMethodBeat.i(1810);
        // When the field is null, a new empty list is returned on each call and the field stays
        // null, so adding to that list is lost. A non-null field is returned as is.
        List<String> nameList=  nameIncludedList == null? new ArrayList<String>():nameIncludedList;
        AppMethodBeat.o(1810);
        return nameList;
    }

    public List<String> getNameMatchList() {
        AppMethodBeat.i(1805);
        // Uses the same null-to-empty rule as getNameIncludedList. A local of the same name
        // shadows the field, hence the explicit this.
        List<String> nameMatchList = this.nameMatchList == null ? new ArrayList<String>() : this.nameMatchList;
        AppMethodBeat.o(1805);
        return nameMatchList;
    }

    public void setNameIncludedList(List<String> nameIncludedList) {
        this.nameIncludedList = nameIncludedList;
    }

    /**
     * This setter accepts only an ArrayList, although the field is declared as List.
     */
    public void setNameMatchList(ArrayList<String> nameMatchList) {
        this.nameMatchList = nameMatchList;
    }
}
