/*
 * A ContentProvider serving two in-process views. One lists the class names of activities on
 * AppManager's stack. The other is an in-memory identifier-to-task-id map that FloatWindowHelper
 * writes and reads. init builds the authority and both URIs from the package name, and the URI
 * getters call it lazily while their URI is null. The data lives only in a static HashMap, so it
 * lasts only as long as the process. update and getType do nothing.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.base.AppManager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

import java.util.HashMap;
import java.util.Map;

public class FloatWindowProvider extends ContentProvider {

    /**
     * Set by init to the package name plus ".FloatWindowProvider"; null until then.
     */
    public static String AUTHORITY = null;
    public final static int CODE_ACTIVITY = 1;
    public final static int CODE_TASK = 2;
    public final static String COL_IDENTIFIER = "identifier";
    public final static String COL_TASKID = "taskId";

    private static Uri ACTIVITY_CONTENT_URI;
    private static Uri TASK_CONTENT_URI;
    /**
     * Has no entries until init adds the two paths, so before then every match returns NO_MATCH.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The only store for marked tasks. Identifier keys are unique, so inserting an identifier
     * again replaces its task id.
     */
    private static HashMap<String, Integer> markTaskIds = new HashMap<>(10);

    public static Uri getACTIVITY_CONTENT_URI() {
        AppMethodBeat.i(9281);
        // Initialises from the application context, so callers need not call init first.
        if (ACTIVITY_CONTENT_URI == null) {
            FloatWindowProvider.init(CommonApplication.getAppContext());
        }
        AppMethodBeat.o(9281);
        return ACTIVITY_CONTENT_URI;
    }

    public static Uri getTASK_CONTENT_URI() {
        AppMethodBeat.i(9282);
        if (TASK_CONTENT_URI == null) {
            FloatWindowProvider.init(CommonApplication.getAppContext());
        }
        AppMethodBeat.o(9282);
        return TASK_CONTENT_URI;
    }

    /**
     * Each call rebuilds the authority and both URIs and adds the same two paths to the matcher
     * again.
     */
    public static void init(Context context) {
        AppMethodBeat.i(9280);
        AUTHORITY = context.getPackageName() + ".FloatWindowProvider";
        ACTIVITY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/activity");
        TASK_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/task");
        mUriMatcher.addURI(AUTHORITY, "/activity", CODE_ACTIVITY);
        mUriMatcher.addURI(AUTHORITY, "/task", CODE_TASK);
        AppMethodBeat.o(9280);
    }

    @Override
    public boolean onCreate() {
        // Returns false and sets nothing up here; all state is static and prepared by init.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        AppMethodBeat.i(9283);
        // Projection, selection, arguments and sort order are ignored; the URI alone picks the
        // result.
        int code = mUriMatcher.match(uri);
        if (code == CODE_ACTIVITY) {
            String[] cols = new String[1];
            cols[0] = "activities";
            MatrixCursor matrixCursor = new MatrixCursor(cols);
            for (Activity activity : AppManager.getActivityStack()) {
                // getName gives the fully qualified name, which is the form getCreateActivityClass
                // compares with its candidate names.
                String shortClassName = activity.getClass().getName();
                matrixCursor.addRow(new Object[]{shortClassName});
            }
            AppMethodBeat.o(9283);
            return matrixCursor;
        } else if (code == CODE_TASK) {
            String[] cols = new String[2];
            cols[0] = COL_IDENTIFIER;
            cols[1] = COL_TASKID;
            MatrixCursor matrixCursor = new MatrixCursor(cols);
            for (Map.Entry<String, Integer> entry : markTaskIds.entrySet()) {
                // Task ids go out as Integer values and are read back with getInt by the helper.
                matrixCursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
            }
            AppMethodBeat.o(9283);
            return matrixCursor;
        }
        AppMethodBeat.o(9283);
        // URIs that match neither path yield a null cursor.
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        AppMethodBeat.i(9284);
        int code = mUriMatcher.match(uri);
        if (code == CODE_TASK) {
            if (values != null) {
                // COL_TASKID must be present, because the Integer from getAsInteger is unboxed
                // here.
                int taskId = values.getAsInteger(COL_TASKID);
                String identifier = values.getAsString(COL_IDENTIFIER);
                markTaskIds.put(identifier, taskId);
            }
        }
        AppMethodBeat.o(9284);
        // The request URI is returned unchanged. Nothing is stored for other URIs or for null
        // values.
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        AppMethodBeat.i(9286);
        int code = mUriMatcher.match(uri);
        int result = 0;
        // The "clear" selection empties the whole map and returns its previous size.
        if (code == CODE_TASK && TextUtils.equals(selection, "clear")) {
            result = markTaskIds.size();
            markTaskIds.clear();
        } else if (code == CODE_TASK) {
            if (selection != null && selectionArgs != null) {
                // Here selection names a column instead of holding a SQL clause. Every argument
                // adds one to result, even when no entry matched.
                if (selection.equals(COL_IDENTIFIER)) {
                    for (String identifier : selectionArgs) {
                        markTaskIds.remove(identifier);
                        result++;
                    }
                } else if (selection.equals(COL_TASKID)) {
                    for (String taskid : selectionArgs) {
                        // Each argument must parse as an int. values().remove drops one matching
                        // entry per argument, so if two identifiers share a task id, one of them
                        // remains.
                        markTaskIds.values().remove(Integer.parseInt(taskid));
                        result++;
                    }
                }
            }
        }
        AppMethodBeat.o(9286);
        return result;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection
            , @Nullable String[] selectionArgs) {
        // Updates change nothing and always report 0 rows.
        return 0;
    }

}
