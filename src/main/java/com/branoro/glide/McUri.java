package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.signature.AvatarSignature;
import com.branoro.model.OrganizationUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class McUri {
    /**
     * Query keys used below; PARAM_TEAM_ID is "id", the same key message URIs use for the message
     * id.
     */
    public static final String PARAM_APPKEY = "appkey";
    public static final String PARAM_UID = "uid";

    public static final String PARAM_EMP_ID = "empid";
    public static final String PARAM_DEPT_ID = "deptid";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_LENGTH = "length";
    public static final String PARAM_TEAM_ID = "id";

    public static final String PARAM_USER_AVATAR_BG = "user_color";// 用户头像背景颜色
    public static final String PARAM_GROUP_AVATAR_BG = "group_color";// 群头像背景颜色

    /**
     * An empty headerId is ignored. Otherwise each call overwrites the stored value with the
     * current time in milliseconds.
     */
    public static void updateHeaderCache(@NonNull Context context, @NonNull String headerId) {
        AppMethodBeat.i(28927);
        if (!TextUtils.isEmpty(headerId)) {
            AvatarSignature.Companion.getAVATAR_PREFERENCES()
                    .putString(headerId, String.valueOf(System.currentTimeMillis()));
        }
        AppMethodBeat.o(28927);
    }

    public static Uri.Builder toImUri(@NonNull IMMessage message) {
        AppMethodBeat.i(28929);
        String uriString;
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_VIDEO:
                uriString = "mc://message/video?id=" + message.getId();
                break;
            case MESSAGE_CHAT_IMAGE:
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
            case MESSAGE_CHAT_RICHTEXT:
                uriString = "mc://message/image?id=" + message.getId();
                break;
            case MESSAGE_CHAT_AUDIO:
                uriString = "mc://message/audio?id=" + message.getId();
                break;
            case MESSAGE_CHAT_FILE:
                uriString = "mc://message/file?id=" + message.getId();
                break;
            default:
                uriString = "mc://message";
        }
        // The id is joined into the string as-is, while mid goes through appendQueryParameter,
        // which percent-encodes it.
        Uri.Builder uri = Uri.parse(uriString).buildUpon();
        uri.appendQueryParameter("mid", message.getMid());
        AppMethodBeat.o(28929);
        return uri;
    }

    public static Uri toGetFileStateUri(@NonNull IMMessage message) {
        AppMethodBeat.i(28931);
        Uri.Builder builder = toImUri(message);
        builder.appendQueryParameter("only_state", "1");
        Uri uri = builder.build();
        AppMethodBeat.o(28931);
        return uri;
    }

    /**
     * 返回详细信息(包含状态，用户名，头像，头像）
     */
    public static Uri toGetUserUri(@Nullable String userId, @NonNull String uid, @NonNull String appkey) {
        AppMethodBeat.i(28932);
        Uri.Builder uri = Uri.parse("mc://user").buildUpon();
        if (!TextUtils.isEmpty(userId)) {
            uri.appendQueryParameter(PARAM_EMP_ID, userId);
        }
        if (!TextUtils.isEmpty(uid)) {
            uri.appendQueryParameter(PARAM_UID, uid);
        }
        if (!TextUtils.isEmpty(appkey)) {
            uri.appendQueryParameter(PARAM_APPKEY, appkey);
        }
        uri.appendQueryParameter(PARAM_DATA, "1");
        Uri builder = uri.build();
        AppMethodBeat.o(28932);
        return builder;
    }

    public static Uri.Builder toImageTaskIdUri(int id, String taskid) {
        AppMethodBeat.i(28933);
        Uri.Builder uri = Uri.parse("mc://message/image").buildUpon();
        uri.appendQueryParameter("id", String.valueOf(id));
        // appendQueryParameter percent-encodes the task id.
        uri.appendQueryParameter("taskid", taskid);
        AppMethodBeat.o(28933);
        return uri;
    }

    public static Uri.Builder toImageFileKeyUri(int id, String fileKey) {
        AppMethodBeat.i(28934);
        try {
            // The key is URL-encoded here and then encoded again by appendQueryParameter, so "a/b"
            // becomes "a%2Fb" and appears as "a%252Fb" in the URI. getQueryParameter returns
            // "a%2Fb". UTF-8 is a charset every Java platform must support, so the catch is not
            // reached.
            fileKey = URLEncoder.encode(fileKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        Uri.Builder uri = Uri.parse("mc://message/image").buildUpon();
        uri.appendQueryParameter("id", String.valueOf(id));
        uri.appendQueryParameter("file_key", fileKey);
        AppMethodBeat.o(28934);
        return uri;
    }

    public static Uri.Builder toUserUri(@NonNull String uid, @Nullable String appkey) {
        AppMethodBeat.i(28939);
        // A throwaway OrganizationUser lets the overload below apply its appkey fallback.
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        user.setAppkey(appkey);
        Uri.Builder builder = toUserUri(user);
        AppMethodBeat.o(28939);
        return builder;
    }

    public static Uri.Builder toGroupUri(@NonNull TeamInfo teamInfo) {
        AppMethodBeat.i(28940);
        // The timestamp and headinfo come from the team, so a change in either yields a different
        // URI.
        Uri.Builder uri = Uri.parse("mc://group").buildUpon()
                .appendQueryParameter(PARAM_TEAM_ID, teamInfo.getTeam_id())
                .appendQueryParameter("timestamp", String.valueOf(teamInfo.getMember_updated_at()))
                .appendQueryParameter("headinfo", teamInfo.getHeadinfo())
                .appendQueryParameter(PARAM_LENGTH, String.valueOf(2))
                .appendQueryParameter("background_color", "0xFFDFE3E6");
        AppMethodBeat.o(28940);
        return uri;
    }

    public static Uri.Builder toUserUri(@NonNull IMMessage message) {
        AppMethodBeat.i(28935);
        // Uses the sender's id and app of the message.
        Uri.Builder builder = toUserUri(message.getFId(), message.getfApp());
        AppMethodBeat.o(28935);
        return builder;
    }

    public static Uri.Builder toGroupUri(@NonNull String teamId) {
        AppMethodBeat.i(28942);
        // Same as the TeamInfo version but without timestamp and headinfo.
        Uri.Builder uri = Uri.parse("mc://group").buildUpon()
                .appendQueryParameter(PARAM_TEAM_ID, teamId)
                .appendQueryParameter(PARAM_LENGTH, String.valueOf(2))
                .appendQueryParameter("background_color", "0xFFDFE3E6");
        AppMethodBeat.o(28942);
        return uri;
    }

    public static Uri.Builder toUserUri(@NonNull OrganizationUser user) {
        AppMethodBeat.i(28937);
        Uri.Builder uri = Uri.parse("mc://user").buildUpon();
        uri.appendQueryParameter(PARAM_UID, user.getUid());
        if (!TextUtils.isEmpty(user.getAppkey())) {
            uri.appendQueryParameter(PARAM_APPKEY, user.getAppkey());
        } else {
            uri.appendQueryParameter(PARAM_APPKEY, MucSdk.appKey());
        }
        uri.appendQueryParameter(PARAM_LENGTH, String.valueOf(2));
        AppMethodBeat.o(28937);
        return uri;
    }
}
