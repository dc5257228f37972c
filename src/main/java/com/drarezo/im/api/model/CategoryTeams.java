package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of the IM REST group-category list: the groups the user put in the "common" category.
 */
public class CategoryTeams {
    @SerializedName("categoryTeams")
    private List<TeamInfo> categoryTeams;

    public List<TeamInfo> getCategoryTeams() {
        return categoryTeams;
    }
}
