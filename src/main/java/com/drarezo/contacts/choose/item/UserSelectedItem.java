/*
 * Wraps an OrganizationUser as a selectable person. Its uid is the unique key and the avatar key,
 * its app key is reported as it is, and name() uses the organization show name when the user has a
 * name. Group type 0 and isUser() true place users alongside members and one-to-one sessions in
 * ordering. The compact factories build a bare user from a uid and an app key, so such items
 * display their uid. MemberSelectedItem extends this class and reuses the protected user field.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

public class UserSelectedItem implements SelectedItem {
    /**
     * Protected so that MemberSelectedItem can read it; setUser can replace it, which changes
     * uniqueKey() and hashCode().
     */
    protected OrganizationUser user;

    public UserSelectedItem(OrganizationUser organizationUser) {
        this.user = organizationUser;
    }

    /**
     * Uses the SDK's own app key; the two-argument compact takes the app key as a parameter.
     */
    public static UserSelectedItem compact(String uid) {
        AppMethodBeat.i(99744);
        OrganizationUser organizationUser = new OrganizationUser();
        organizationUser.setUid(uid);
        organizationUser.setAppkey(MucSdk.appKey());
        UserSelectedItem userSelectedItem = new UserSelectedItem(organizationUser);
        AppMethodBeat.o(99744);
        return userSelectedItem;
    }

    @Nullable
    public String appkey() {
        AppMethodBeat.i(99755);
        String appkey = this.user.getAppkey();
        AppMethodBeat.o(99755);
        return appkey;
    }

    public Object avatarKey() {
        AppMethodBeat.i(99756);
        String uid = this.user.getUid();
        AppMethodBeat.o(99756);
        return uid;
    }

    /**
     * Matches any SelectedItem with the same key. For example, a UserSelectedItem for uid "u1"
     * equals a MemberSelectedItem whose account is "u1" and a one-to-one SessionSelectedItem whose
     * uid is "u1".
     */
    public boolean equals(Object obj) {
        AppMethodBeat.i(99766);
        if (obj instanceof SelectedItem) {
            boolean equals = uniqueKey().equals(((SelectedItem) obj).uniqueKey());
            AppMethodBeat.o(99766);
            return equals;
        }
        AppMethodBeat.o(99766);
        return false;
    }

    public int getGroupType() {
        return 0;
    }

    public OrganizationUser getUser() {
        return this.user;
    }

    public int hashCode() {
        AppMethodBeat.i(99761);
        // Uses the uid only, so items that are equal by uniqueKey() hash alike
        // whatever their app key.
        int hashCode = uniqueKey().hashCode();
        AppMethodBeat.o(99761);
        return hashCode;
    }

    public boolean isUser() {
        return true;
    }

    public String name() {
        AppMethodBeat.i(99752);
        String showName;
        // An empty or null name falls back to the uid, which is what items built by compact
        // display.
        if (TextUtils.isEmpty(this.user.getName())) {
            showName = this.user.getUid();
            AppMethodBeat.o(99752);
            return showName;
        }
        showName = OrgUtils.getShowName(this.user);
        AppMethodBeat.o(99752);
        return showName;
    }

    public void setUser(OrganizationUser organizationUser) {
        this.user = organizationUser;
    }

    @NonNull
    public String uniqueKey() {
        AppMethodBeat.i(99749);
        String uid = this.user.getUid();
        AppMethodBeat.o(99749);
        return uid;
    }

    public static UserSelectedItem compact(String uid, String appkey) {
        AppMethodBeat.i(99747);
        OrganizationUser organizationUser = new OrganizationUser();
        organizationUser.setUid(uid);
        organizationUser.setAppkey(appkey);
        UserSelectedItem userSelectedItem = new UserSelectedItem(organizationUser);
        AppMethodBeat.o(99747);
        return userSelectedItem;
    }

    /**
     * Only group types are compared, so two users give 0 here whatever their names;
     * MemberSelectedItem overrides this with a more detailed order.
     */
    public int compareTo(SelectedItem selectedItem) {
        return SelectedItemUtils.compareGroupType(this, selectedItem);
    }

    public int compareTo(Object obj) {
        return SelectedItemUtils.compareToObject(this, obj);
    }

    public int count() {
        return SelectedItemUtils.defaultCount(this);
    }

    /**
     * The sort key is the display name returned by name().
     */
    public String sortId() {
        return SelectedItemUtils.nameOf(this);
    }
}
