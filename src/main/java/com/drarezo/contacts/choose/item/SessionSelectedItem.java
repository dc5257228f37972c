/*
 * Wraps an IMSession and lets its tag decide most behaviour. A TeamInfo tag makes the session a
 * group whose name, avatar key and app key come from the team; otherwise the session's uid, name
 * and last message are used. isGroup() also asks the sid manager for the session type. Its answer
 * drives getGroupType() (2 or 0) and uniqueKey() (sid or uid), which in turn drive equals and
 * hashCode. isUser() looks only at the tag.
 */
package com.drarezo.contacts.choose.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

public class SessionSelectedItem implements SelectedItem {
    private IMSession session;
    /**
     * Copied from the session at construction and replaceable through setTag; replacing it can
     * change isGroup(), and with it uniqueKey() and hashCode().
     */
    private Object tag;

    public SessionSelectedItem(IMSession session) {
        AppMethodBeat.i(120314);
        this.session = session;
        this.tag = session.getTag();
        AppMethodBeat.o(120314);
    }

    @Nullable
    public String appkey() {
        AppMethodBeat.i(120322);
        String appKey = null;
        // A team's app key is returned as it is, without the fallback to MucSdk.appKey() applied
        // below.
        if (this.tag instanceof TeamInfo) {
            appKey = ((TeamInfo) this.tag).getApp_key();
            AppMethodBeat.o(120322);
            return appKey;
        }
        if (this.session.getMessage() != null) {
            // Own messages carry our app key, others carry the sender's
            if (TextUtils.equals(this.session.getMessage().getFId(), MucSdk.uid())) {
                appKey = this.session.getMessage().getApp_key();
            } else {
                appKey = this.session.getMessage().getfApp();
            }
        }
        // Covers both a session with no message and a message whose chosen app key is null or
        // empty.
        if (TextUtils.isEmpty(appKey)) {
            appKey = MucSdk.appKey();
            AppMethodBeat.o(120322);
            return appKey;
        }
        AppMethodBeat.o(120322);
        return appKey;
    }

    public Object avatarKey() {
        AppMethodBeat.i(120324);
        Object uid;
        if (this.tag instanceof TeamInfo) {
            uid = this.tag;
            AppMethodBeat.o(120324);
            return uid;
        }
        uid = this.session.getUid();
        AppMethodBeat.o(120324);
        return uid;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(120331);
        if (obj instanceof SelectedItem) {
            boolean equals = uniqueKey().equals(((SelectedItem) obj).uniqueKey());
            AppMethodBeat.o(120331);
            return equals;
        }
        AppMethodBeat.o(120331);
        return false;
    }

    public int getGroupType() {
        AppMethodBeat.i(120326);
        if (isGroup()) {
            AppMethodBeat.o(120326);
            return 2;
        }
        AppMethodBeat.o(120326);
        return 0;
    }

    @NonNull
    public IMSession getSession() {
        return this.session;
    }

    public Object getTag() {
        return this.tag;
    }

    public int hashCode() {
        AppMethodBeat.i(120329);
        // Hashes the same key that equals compares.
        int hashCode = uniqueKey().hashCode();
        AppMethodBeat.o(120329);
        return hashCode;
    }

    public boolean isGroup() {
        boolean group;
        AppMethodBeat.i(120336);
        // The cross-domain app key and the client app key are fetched before the tag check, even
        // for TeamInfo-tagged sessions. getType is reached only when the tag is not a TeamInfo,
        // because of the short-circuit ||.
        String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(this.session.getSid());
        String appKey = MIMClient.getAppKey();
        if ((this.tag instanceof TeamInfo) || SidManagerAccessor.getSidManager().getType(this.session.getSid(), crossDomainAppkey, appKey) == SidType.GROUPCHAT) {
            group = true;
        } else {
            group = false;
        }
        AppMethodBeat.o(120336);
        return group;
    }

    public boolean isUser() {
        // Depends only on the tag, so a session that the sid manager reports as GROUPCHAT but that
        // has no TeamInfo tag is both isGroup() and isUser().
        return !(this.tag instanceof TeamInfo);
    }

    public String name() {
        AppMethodBeat.i(120319);
        if (this.tag instanceof TeamInfo) {
            TeamInfo teamInfo = (TeamInfo) this.tag;
            // For example, team "Design" with 7 members gives "Design(7)".
            String format = String.format(Locale.getDefault(), "%s(%d)", teamInfo.getName(), Integer.valueOf(teamInfo.getMember_num()));
            AppMethodBeat.o(120319);
            return format;
        }
        String name = this.session.getName();
        AppMethodBeat.o(120319);
        return name;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @NonNull
    public String uniqueKey() {
        AppMethodBeat.i(120316);
        String sid;
        // A one-to-one session is keyed on the peer uid, so it equals a UserSelectedItem or
        // MemberSelectedItem carrying the same uid string.
        if (isGroup()) {
            sid = this.session.getSid();
            AppMethodBeat.o(120316);
            return sid;
        }
        sid = this.session.getUid();
        AppMethodBeat.o(120316);
        return sid;
    }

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
     * The sort key is the display name, which for teams includes the member count suffix.
     */
    public String sortId() {
        return SelectedItemUtils.nameOf(this);
    }
}
