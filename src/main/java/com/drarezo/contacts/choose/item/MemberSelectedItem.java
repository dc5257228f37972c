/*
 * Represents a team member selection. The Member supplies the account, which serves as unique key,
 * avatar key, fallback name and default sort key, and it also supplies the app key. The optional
 * OrganizationUser passed to the superclass only feeds name() when the member has no usable team
 * nickname. The class keeps UserSelectedItem's isUser() and group type 0 but overrides compareTo
 * so members sort before plain users, then by role and sortId. An alphaIndex set from outside
 * replaces the account as the sort key.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.model.Member;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

public class MemberSelectedItem extends UserSelectedItem {
    /**
     * Optional sort key; when it is null or empty, sortId() falls back to the account.
     */
    private String alphaIndex;
    private Member member;

    /**
     * organizationUser may be null; of the methods shown here only name() reads the user, and it
     * checks for null first.
     */
    public MemberSelectedItem(Member member, @Nullable OrganizationUser organizationUser) {
        super(organizationUser);
        this.member = member;
    }

    @Nullable
    public String appkey() {
        AppMethodBeat.i(86752);
        String accountApp = this.member.getAccountApp();
        AppMethodBeat.o(86752);
        return accountApp;
    }

    public String avatarKey() {
        AppMethodBeat.i(86757);
        String accountKey = accountKey();
        AppMethodBeat.o(86757);
        return accountKey;
    }

    public String accountKey() {
        AppMethodBeat.i(86751);
        String account = this.member.getAccount();
        AppMethodBeat.o(86751);
        return account;
    }

    public int compareTo(@NonNull SelectedItem selectedItem) {
        AppMethodBeat.i(86755);
        int compareGroupType = SelectedItemUtils.compareGroupType(this, selectedItem);
        // A nonzero group-type difference is returned unchanged; for example, a member (0) against
        // a department (1) gives 0 - 1 = -1.
        if (compareGroupType == 0) {
            // Members sort before plain users of the same group type
            if (!(selectedItem instanceof UserSelectedItem) || (selectedItem instanceof MemberSelectedItem)) {
                // Same-type members are ordered by role, then by sortId. Other items of the same
                // group type are ordered by sortId only.
                if (selectedItem instanceof MemberSelectedItem) {
                    // Role order is the natural compareTo order of the values returned by
                    // getRole().
                    compareGroupType = this.member.getRole().compareTo(((MemberSelectedItem) selectedItem).member.getRole());
                }
                if (compareGroupType == 0) {
                    compareGroupType = sortId().compareTo(selectedItem.sortId());
                }
            } else {
                AppMethodBeat.o(86755);
                return -1;
            }
        }
        AppMethodBeat.o(86755);
        return compareGroupType;
    }

    public int compareTo(@NonNull Object obj) {
        AppMethodBeat.i(86758);
        int compareTo = compareTo((SelectedItem) obj);
        AppMethodBeat.o(86758);
        return compareTo;
    }

    public int getGroupType() {
        return 0;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(86754);
        if (obj instanceof SelectedItem) {
            boolean equals = uniqueKey().equals(((SelectedItem) obj).uniqueKey());
            AppMethodBeat.o(86754);
            return equals;
        }
        AppMethodBeat.o(86754);
        return false;
    }

    public Member getMember() {
        return this.member;
    }

    @Nullable
    public OrganizationUser getUser() {
        return this.user;
    }

    public int hashCode() {
        AppMethodBeat.i(86753);
        // Hashes the account only, matching equals().
        int hashCode = uniqueKey().hashCode();
        AppMethodBeat.o(86753);
        return hashCode;
    }

    public String name() {
        AppMethodBeat.i(86750);
        // The literal string "null" counts as no nickname, like null or empty. The name falls back
        // first to the organization show name and then to the raw account.
        if (!(TextUtils.isEmpty(this.member.getNick_in_team()) || "null".equals(this.member.getNick_in_team()))) {
            String nick_in_team = this.member.getNick_in_team();
            AppMethodBeat.o(86750);
            return nick_in_team;
        } else if (this.user != null) {
            String showName = OrgUtils.getShowName(this.user);
            AppMethodBeat.o(86750);
            return showName;
        } else {
            String account = this.member.getAccount();
            AppMethodBeat.o(86750);
            return account;
        }
    }

    public void setAlphaIndex(String alphaIndex) {
        this.alphaIndex = alphaIndex;
    }

    public String sortId() {
        AppMethodBeat.i(86756);
        String key;
        // For example, alphaIndex "Z" against a member with no alphaIndex and account "abc"
        // compares "Z" with "abc" and gives a negative result, because String comparison is
        // case-sensitive and 'Z' precedes 'a'.
        if (TextUtils.isEmpty(this.alphaIndex)) {
            key = accountKey();
        } else {
            key = this.alphaIndex;
        }
        AppMethodBeat.o(86756);
        return key;
    }

    /**
     * The account alone is the identity, so a member equals a UserSelectedItem whose uid is the
     * same string.
     */
    @NonNull
    public String uniqueKey() {
        AppMethodBeat.i(86749);
        String account = this.member.getAccount();
        AppMethodBeat.o(86749);
        return account;
    }
}
