/*
 * Serves a read-only view of two tables, organization users and departments, from a WCDB database
 * through a content provider. onCreate derives the authority from the package name and registers
 * five URI patterns. query maps each pattern to a table and, for the id and search patterns, a
 * fixed WHERE clause. mergeSelection and mergeSelectionArgs then join the caller's own selection
 * after that clause. applyBatch runs the base class's per-operation dispatch inside a single
 * database transaction.
 */
package com.branoro.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.util.SqlUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

public class OrganizationProvider extends ContentProvider {
    public static final String TAG = OrganizationProvider.class.getSimpleName();

    /**
     * Match codes 0 to 4, one per pattern registered in onCreate; a URI that matches none of them
     * falls to query's default branch.
     */
    private static final int ORGANIZATION_BASE = 0x00;

    private static final int ORGANIZATION_USER = ORGANIZATION_BASE;

    private static final int ORGANIZATION_USER_ID = ORGANIZATION_BASE + 1;

    private static final int ORGANIZATION_SEARCH_USER = ORGANIZATION_BASE + 2;

    private static final int ORGANIZATION_DEPT = ORGANIZATION_BASE + 3;

    private static final int ORGANIZATION_DEPT_ID = ORGANIZATION_BASE + 4;

    /**
     * Static and shared by every instance, but empty until onCreate adds the patterns, so match
     * returns NO_MATCH before then.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static String AUTHORITY;
    public static Uri CONTENT_URI;

    @Override
    public boolean onCreate() {
        AUTHORITY = getContext().getPackageName() + ".provider.organization";
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);
        mUriMatcher.addURI(AUTHORITY, "user", ORGANIZATION_USER);
        // Each "*" matches exactly one path segment, so user/abc matches here but user/abc/x
        // matches nothing; the search pattern carries its keyword in segment index 2.
        mUriMatcher.addURI(AUTHORITY, "user/*", ORGANIZATION_USER_ID);
        mUriMatcher.addURI(AUTHORITY, "search/user/*", ORGANIZATION_SEARCH_USER);
        mUriMatcher.addURI(AUTHORITY, "dept", ORGANIZATION_DEPT);
        mUriMatcher.addURI(AUTHORITY, "dept/*", ORGANIZATION_DEPT_ID);
        return true;
    }

    /**
     * Each query and batch fetches the database afresh from the helper rather than caching it in a
     * field.
     */
    private SQLiteDatabase getDatabase() {
        return OrgDatabaseHelper.getHelper(getContext()).getWritableDatabase();
    }

    /**
     * The caller's selection is wrapped in parentheses and joined after the fixed clause with AND.
     * For example, " uid = ? " plus "age > 1" gives " uid = ?  AND (age > 1)". An empty or null
     * caller selection leaves the fixed clause alone.
     */
    private String mergeSelection(String newSelection, String selection) {
        String result = newSelection;
        result += TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
        return result;
    }

    /**
     * Fixed arguments go first because mergeSelection puts the fixed clause before the caller's
     * clause, so placeholders bind in the same order. For example, {"u1"} and {"5"} give
     * {"u1","5"}. If either side is null or empty, the other array is returned as is, which may
     * itself be null.
     */
    private String[] mergeSelectionArgs(String[] newSelectionArgs, String[] selectionArgs) {
        if (newSelectionArgs == null || newSelectionArgs.length == 0) {
            return selectionArgs;
        }

        if (selectionArgs == null || selectionArgs.length == 0) {
            return newSelectionArgs;
        }

        String[] result = new String[newSelectionArgs.length + selectionArgs.length];
        System.arraycopy(newSelectionArgs, 0, result, 0, newSelectionArgs.length);
        System.arraycopy(selectionArgs, 0, result, newSelectionArgs.length, selectionArgs.length);
        return result;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (mUriMatcher.match(uri)) {
            case ORGANIZATION_SEARCH_USER: {
                // The escaped keyword is wrapped in % for a substring match and bound three times,
                // once for each of mail, py and uid. ESCAPE '/' makes '/' the escape character in
                // the LIKE pattern, so a literal % or _ in the keyword needs a '/' in front to
                // match only itself.
                String keyword = "%" + SqlUtils.sqliteEscape(uri.getPathSegments().get(2)) + "%";
                return getDatabase().query("OrganizationUserTable", projection,
                        mergeSelection(String.format("(%s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/') ", "mail", "py", "uid"), selection)
                        , mergeSelectionArgs(new String[]{keyword, keyword, keyword}, selectionArgs), null, null, sortOrder);
            }
            case ORGANIZATION_USER: {
                return getDatabase().query("OrganizationUserTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_USER_ID: {
                // Segment 1 is the value after "user/"; for example .../user/abc binds "abc" to
                // the uid placeholder.
                String uid = uri.getPathSegments().get(1);
                return getDatabase().query("OrganizationUserTable", projection,
                        mergeSelection(String.format(" %s = ? ", "uid"), selection),
                        mergeSelectionArgs(new String[]{uid}, selectionArgs), null, null, sortOrder);
            }
            case ORGANIZATION_DEPT: {
                return getDatabase().query("OrganizationDepartTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_DEPT_ID: {
                // Segment 1 of .../dept/7 is "7", bound as text to the id placeholder.
                String id = uri.getPathSegments().get(1);
                return getDatabase().query("OrganizationDepartTable",
                        projection,
                        mergeSelection(String.format(" %s = ? ", "id"), selection),
                        mergeSelectionArgs(new String[]{id}, selectionArgs), null, null, sortOrder);
            }
            default:
                break;
        }
        // An unmatched URI yields a null cursor rather than an exception.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("not implemented yet");
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The base applyBatch calls this provider's insert, update or delete once per operation.
        // If any of them throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every change made in the batch.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        ContentProviderResult[] results;
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }
}
