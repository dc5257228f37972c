/*
 * Exposes the app's IM SQLite data (messages, sessions, team info, members) through a content
 * provider that serves only queries. onCreate registers URI patterns under the package-based
 * authority in a static UriMatcher. query maps the matched code to a table plus an optional id or
 * team filter, places that filter's argument ahead of the caller's arguments with combine, and
 * runs the query through the WCDB query builder on the shared helper's readable database. The
 * static parseCursor overloads turn the current row of a returned cursor into a message, session
 * or member object.
 */
package com.drarezo.im.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImProvider extends ContentProvider {
    public static final String TAG = ImProvider.class.getSimpleName();
    /**
     * Match codes for the URI patterns. onCreate registers them with the literal values 0 to 7,
     * which equal these constants, so the two must change together.
     */
    private static final int IM_MESSAGE = 0;
    private static final int IM_MESSAGE_ID=1;
    private static final int IM_SESSION=2;
    private static final int IM_SESSION_ID=3;
    private static final int IM_GROUP = 4;
    private static final int IM_GROUP_ID = 5;
    private static final int IM_MEMBER = 6;
    private static final int IM_TABLE = 7;

    /**
     * Static, so every instance shares it. It starts with NO_MATCH as the root code and gets its
     * patterns only in onCreate, so match returns NO_MATCH until then.
     */
    private static final UriMatcher mUriMatcher;
    private static final String AUTHORITY = ".provider.im";

    /**
     * Builds the final argument array with the provider's own filter values first and the caller's
     * after, because the where text added by appendWhere comes ahead of the caller's selection in
     * the built clause. For example, prepend ["7"] and userArgs ["a"] give ["7","a"]. A null
     * userArgs counts as empty, and an empty prepend returns userArgs unchanged, null included.
     */
    private String[] combine(List<String> prepend, String[] userArgs) {
        int presize = prepend.size();
        if (presize == 0) {
            return userArgs;
        }
        int usersize = (userArgs != null ? userArgs.length : 0);
        String[] combined = new String[presize + usersize];
        for (int i = 0; i < presize; i++) {
            combined[i] = prepend.get(i);
        }
        for (int i = 0; i < usersize; i++) {
            combined[presize + i] = userArgs[i];
        }
        return combined;
    }

    /**
     * The authority is the package name followed by ".provider.im", so each app that bundles this
     * provider gets its own authority, and callers must build their URIs with this value for them
     * to match.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName()+AUTHORITY;
    }

    @NonNull
    public static IMMessage parseCursor(@NonNull Cursor cursor, @NonNull IMMessage imMessage) {
        imMessage.setId(cursor.getInt(cursor.getColumnIndex("id")));
        imMessage.setSId(cursor.getString(cursor.getColumnIndex("sId")));
        imMessage.setScene(cursor.getString(cursor.getColumnIndex("scene")));
        imMessage.setFId(cursor.getString(cursor.getColumnIndex("fId")));
        imMessage.setFName(cursor.getString(cursor.getColumnIndex("fName")));
        imMessage.setToId(cursor.getString(cursor.getColumnIndex("toId")));
        imMessage.setAtAppkeys(cursor.getString(cursor.getColumnIndex("atAppkeys")));
        imMessage.setAtIds(cursor.getString(cursor.getColumnIndex("atIds")));
        imMessage.setReadAppkeys(cursor.getString(cursor.getColumnIndex("readAppkeys")));
        imMessage.setReadIds(cursor.getString(cursor.getColumnIndex("readIds")));
        imMessage.setForwardId(cursor.getString(cursor.getColumnIndex("forwardId")));
        imMessage.setType(cursor.getInt(cursor.getColumnIndex("type")));
        imMessage.setSubType(cursor.getInt(cursor.getColumnIndex("subType")));
        imMessage.setBody(cursor.getString(cursor.getColumnIndex("body")));
        imMessage.setSetting(cursor.getString(cursor.getColumnIndex("setting")));
        imMessage.setPush(cursor.getString(cursor.getColumnIndex("push")));
        imMessage.setMid(cursor.getString(cursor.getColumnIndex("mid")));
        imMessage.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        imMessage.setRemoteExt(cursor.getString(cursor.getColumnIndex("remoteExt")));
        imMessage.setMsgState(cursor.getString(cursor.getColumnIndex("msgState")));
        imMessage.setMsgLocalSeq(cursor.getString(cursor.getColumnIndex("msgLocalSeq")));
        imMessage.setMsgLocalExt(cursor.getString(cursor.getColumnIndex("msgLocalExt")));
        imMessage.setMsgDeliveryState(cursor.getInt(cursor.getColumnIndex("msgDeliveryState")));
        imMessage.setMsgDownloadState(cursor.getString(cursor.getColumnIndex("msgDownloadState")));
        imMessage.setMsgIsDeleted(cursor.getInt(cursor.getColumnIndex("msgIsDeleted")));
        imMessage.setMsgIsRemoteRead(cursor.getInt(cursor.getColumnIndex("msgIsRemoteRead")));
        imMessage.setIsLocalRead(cursor.getInt(cursor.getColumnIndex("isLocalRead")));
        imMessage.setfApp(cursor.getString(cursor.getColumnIndex("fApp")));
        imMessage.setApp_key(cursor.getString(cursor.getColumnIndex("app_key")));
        imMessage.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));
        imMessage.setFlags(cursor.getInt(cursor.getColumnIndex("flags")));
        imMessage.setSq(cursor.getInt(cursor.getColumnIndex("sq")));
        imMessage.setIsAtMe(cursor.getInt(cursor.getColumnIndex("isAtMe")));
        return imMessage;
    }

    @NonNull
    public static IMSession parseCursor(@NonNull Cursor cursor, @NonNull IMSession member) {
        member.setId(cursor.getInt(cursor.getColumnIndex("id")));
        member.setSid(cursor.getString(cursor.getColumnIndex("sid")));
        member.setName(cursor.getString(cursor.getColumnIndex("name")));
        member.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        member.setLast(cursor.getLong(cursor.getColumnIndex("last")));
        member.setServiceNo(cursor.getString(cursor.getColumnIndex("serviceNo")));
        member.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        member.setShown(cursor.getInt(cursor.getColumnIndex("isShown"))==1);
        member.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
        member.setTop(cursor.getInt(cursor.getColumnIndex("isTop"))==1);
        member.setUnread(cursor.getInt(cursor.getColumnIndex("unread")));
        member.setHasAt(cursor.getInt(cursor.getColumnIndex("hasAt"))==1);
        member.setAidType(cursor.getInt(cursor.getColumnIndex("aid_type")));
        member.setMute(cursor.getInt(cursor.getColumnIndex("mute"))==1);
        return member;
    }
    @NonNull
    public static Member parseCursor(@NonNull Cursor cursor, @NonNull Member member) {
        member.setId(cursor.getInt(cursor.getColumnIndex("id")));
        member.setAccount(cursor.getString(cursor.getColumnIndex("account")));
        member.setJoined_at(cursor.getString(cursor.getColumnIndex("joined_at")));
        member.setNick_in_team(cursor.getString(cursor.getColumnIndex("nick_in_team")));
        member.setRole(cursor.getString(cursor.getColumnIndex("role")));
        member.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        member.setTeam_id(cursor.getString(cursor.getColumnIndex("team_id")));
        member.setUpdated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
        member.setAccountApp(cursor.getString(cursor.getColumnIndex("accountApp")));
        return member;
    }

    static {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    public ImProvider() {
    }

    @Override
    public boolean onCreate() {
        Context context=getContext();
        if(context==null)
            return false;
        mUriMatcher.addURI(ImProvider.getAuthority(context), "message", 0);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "message/#", 1);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "session", 2);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "session/#", 3);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "group", 4);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "group/*", 5);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "member/*", 6);
        mUriMatcher.addURI(ImProvider.getAuthority(context), "table/*", 7);
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int uriType = mUriMatcher.match(uri);
        // Every query goes through the helper's shared readable database, and a null database
        // makes the whole query return null.
        SQLiteDatabase sqLiteDatabase = ImSQLiteOpenHelper.getHelper().getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;
        List<String> list = new ArrayList<>();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        //limit
        String limit = uri.getQueryParameter("limit");
        // groupBy and distinct come from the URI's query string rather than from the method's
        // arguments. distinct is turned on by the mere presence of the parameter, so
        // ?distinct=false still enables it.
        String groupBy = uri.getQueryParameter("groupBy");
        String distinct = uri.getQueryParameter("distinct");
        if (distinct != null) {
            queryBuilder.setDistinct(true);
        }
        // Example: .../message/7?limit=20 matches code 1, so the table is message, "id=?" is
        // appended, "7" (the second path segment) becomes the first argument, and limit is "20".
        // An unmatched URI falls to default and sets no table.
        switch (uriType) {
            case IM_MESSAGE:
                queryBuilder.setTables("message");
                break;
            case IM_MESSAGE_ID:
                queryBuilder.setTables("message");
                queryBuilder.appendWhere("id=?");
                list.add(uri.getPathSegments().get(1));
                break;
            case IM_SESSION:
                queryBuilder.setTables("session");
                break;
            case IM_SESSION_ID:
                queryBuilder.setTables("session");
                queryBuilder.appendWhere("id=?");
                list.add(uri.getPathSegments().get(1));
                break;
            case IM_GROUP:
                queryBuilder.setTables("TeamInfo");
                break;
            case IM_GROUP_ID:
                queryBuilder.setTables("TeamInfo");
                queryBuilder.appendWhere("team_id=?");
                list.add(uri.getPathSegments().get(1));
                break;
            case IM_MEMBER:
                queryBuilder.setTables("Member");
                queryBuilder.appendWhere("team_id=?");
                list.add(uri.getPathSegments().get(1));
                break;
            case IM_TABLE:
                queryBuilder.setTables(uri.getPathSegments().get(1));
                break;
            default:
                break;
        }
        // Reassigned so the builder receives the merged array; without it the "?" appended above
        // would have no value bound.
        selectionArgs = combine(list, selectionArgs);
        // groupBy from the URI is passed through, and having is always null.
        Cursor cursor = queryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs, groupBy, null, sortOrder, limit);
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
