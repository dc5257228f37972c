/*
 * Wraps a TeamInfo as a selectable group. team_id is the unique key for equals and hashCode, the
 * TeamInfo object itself is the avatar key, and the app key comes from the team. Ordering uses
 * group type 2, so groups come after users (0) and departments (1) in an ascending sort through
 * SelectedItemUtils.
 */
package com.drarezo.contacts.choose.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.model.TeamInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

public class GroupSelectedItem implements SelectedItem {
    private TeamInfo teamInfo;

    public GroupSelectedItem(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    @Nullable
    public String appkey() {
        AppMethodBeat.i(58567);
        String app_key = this.teamInfo.getApp_key();
        AppMethodBeat.o(58567);
        return app_key;
    }

    /**
     * Returns the whole TeamInfo object rather than a string key, unlike the user and department
     * items.
     */
    public Object avatarKey() {
        return this.teamInfo;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(58570);
        if (obj instanceof SelectedItem) {
            boolean equals = uniqueKey().equals(((SelectedItem) obj).uniqueKey());
            AppMethodBeat.o(58570);
            return equals;
        }
        AppMethodBeat.o(58570);
        return false;
    }

    public TeamInfo getTeamInfo() {
        return this.teamInfo;
    }

    public int hashCode() {
        AppMethodBeat.i(58568);
        int hashCode = uniqueKey().hashCode();
        AppMethodBeat.o(58568);
        return hashCode;
    }

    public String name() {
        AppMethodBeat.i(58566);
        // For example, team "Ops" with member_num 5 gives "Ops(5)".
        String format = String.format(Locale.getDefault(), "%s(%d)", this.teamInfo.getName(), Integer.valueOf(this.teamInfo.getMember_num()));
        AppMethodBeat.o(58566);
        return format;
    }

    @NonNull
    public String uniqueKey() {
        AppMethodBeat.i(58565);
        String team_id = this.teamInfo.getTeam_id();
        AppMethodBeat.o(58565);
        return team_id;
    }

    public int compareTo(SelectedItem selectedItem) {
        return SelectedItemUtils.compareGroupType(this, selectedItem);
    }

    public int compareTo(Object obj) {
        return SelectedItemUtils.compareToObject(this, obj);
    }

    /**
     * Always 1 through the default, not the member count that name() shows.
     */
    public int count() {
        return SelectedItemUtils.defaultCount(this);
    }

    public int getGroupType() {
        return 2;
    }

    public boolean isUser() {
        return SelectedItemUtils.defaultIsUser(this);
    }

    public String sortId() {
        return SelectedItemUtils.nameOf(this);
    }
}
