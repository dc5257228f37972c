/*
 * Keeps a floating window of small per-task buttons. Each button brings its task to the front when
 * clicked. Identifier-to-task-id pairs are stored in FloatWindowProvider and reached only through
 * the ContentResolver, so every check re-queries it. mark builds the single shared FloatWindow
 * lazily and adds a button only for an identifier not yet stored. remove and clear delete entries
 * and broadcast an action to the package name plus ".AppManager" for each affected task. init must
 * supply candidate class names before getCreateActivityClass is used.
 */
package com.branoro.commonui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.drarezo.base.AppManager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.widget.floatwindow.FloatWindow;
import com.branoro.commonui.widget.floatwindow.PermissionListener;
import com.branoro.commonui.widget.floatwindow.ViewStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindowHelper {
    private static final String TAG = "FloatWindowHelper";
    /**
     * Ordered candidate activity class names set by init. If init was never called, iterating this
     * null array throws inside the try, and getCreateActivityClass returns null.
     */
    public static String[] CANDIDATES_MODULE_CLASS_NAMES = null;

    public static void init(String[] moduleClassNames) {
        CANDIDATES_MODULE_CLASS_NAMES = moduleClassNames;
    }

    /**
     * Asks the provider for the class names of every activity on the stack and loads the first
     * candidate not among them. For example, with candidates [A, B] and A already open, B's class
     * is returned. Returns null when every candidate is open or when any exception occurs.
     */
    public static Class getCreateActivityClass() {
        AppMethodBeat.i(6920);
        try {
            List<String> activities = new ArrayList<>();
            // The resolver comes from the current activity here, while the other methods use the
            // application's resolver.
            Cursor cursor = AppManager.getCurrentActivity().getContentResolver().query(FloatWindowProvider.getACTIVITY_CONTENT_URI(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 0 is the single "activities" column of the provider's activity
                    // cursor.
                    activities.add(cursor.getString(0));
                }
                cursor.close();
            }
            for (String name : CANDIDATES_MODULE_CLASS_NAMES) {
                if (!activities.contains(name)) {
                    Class cls = Class.forName(name);
                    AppMethodBeat.o(6920);
                    return cls;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6920);
        return null;
    }

    /**
     * True when a task is stored under this identifier. Each call re-reads the provider, so the
     * result reflects the latest insert or delete.
     */
    public static boolean isMark(String identifier) {
        AppMethodBeat.i(6918);
        boolean isMark = getTasks().containsKey(identifier);
        AppMethodBeat.o(6918);
        return isMark;
    }

    /**
     * Builds a new identifier-to-task-id map from the provider's task cursor on every call. It is
     * empty when the cursor is null or has no rows.
     */
    private static Map getTasks() {
        AppMethodBeat.i(6914);
        Cursor cursor = CommonApplication.getApp().getContentResolver().query(FloatWindowProvider.getTASK_CONTENT_URI(), null, null, null, null);
        Map<String, Integer> tasks = new HashMap<>(10);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String identifier = cursor.getString(cursor.getColumnIndex(FloatWindowProvider.COL_IDENTIFIER));
                int id = cursor.getInt(cursor.getColumnIndex(FloatWindowProvider.COL_TASKID));
                tasks.put(identifier, id);
            }
            cursor.close();
        }
        AppMethodBeat.o(6914);
        return tasks;
    }

    /**
     * Passing true moves the whole task back even when this activity is not the task's root.
     */
    public static void back(Activity activity) {
        AppMethodBeat.i(6904);
        activity.moveTaskToBack(true);
        AppMethodBeat.o(6904);
    }

    /**
     * Checks by task id rather than by identifier. The int is boxed, so containsValue compares it
     * with the stored Integer values by equals.
     */
    public static boolean isMark(int taskId) {
        AppMethodBeat.i(6919);
        boolean isMark = getTasks().containsValue(Integer.valueOf(taskId));
        AppMethodBeat.o(6919);
        return isMark;
    }

    /**
     * Callbacks passed to the FloatWindow builder in mark. They only log and keep no state.
     */
    private static ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(final int x, final int y) {
            AppMethodBeat.i(6795);
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
            AppMethodBeat.o(6795);
        }

        @Override
        public void onShow() {
            AppMethodBeat.i(6797);
            Log.d(TAG, "onShow");
            AppMethodBeat.o(6797);
        }

        @Override
        public void onHide() {
            AppMethodBeat.i(6799);
            Log.d(TAG, "onHide");
            AppMethodBeat.o(6799);
        }

        @Override
        public void onDismiss() {
            AppMethodBeat.i(6801);
            Log.d(TAG, "onDismiss");
            AppMethodBeat.o(6801);
        }

        @Override
        public void onMoveAnimStart() {
            AppMethodBeat.i(6802);
            Log.d(TAG, "onMoveAnimStart");
            AppMethodBeat.o(6802);
        }

        @Override
        public void onMoveAnimEnd() {
            AppMethodBeat.i(6804);
            Log.d(TAG, "onMoveAnimEnd");
            AppMethodBeat.o(6804);
        }

        @Override
        public void onBackToDesktop() {
            AppMethodBeat.i(6805);
            Log.d(TAG, "onBackToDesktop");
            AppMethodBeat.o(6805);
        }
    };


    /**
     * Permission result callbacks given to the same builder; they only log.
     */
    private static PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            AppMethodBeat.i(10078);
            Log.d(TAG, "onSuccess");
            AppMethodBeat.o(10078);
        }

        @Override
        public void onFail() {
            AppMethodBeat.i(10079);
            Log.d(TAG, "onFail");
            AppMethodBeat.o(10079);
        }
    };

    /**
     * Creates the shared window on first use, with an empty vertical LinearLayout as its view. If
     * the identifier is not yet stored, it adds widget as a 50 dp square button tagged with this
     * activity's task id, records the pair and shows the window. Calling again with the same
     * identifier changes nothing.
     */
    @SuppressLint("MissingPermission")
    public static void mark(Activity activity, View widget, String identifier) {
        AppMethodBeat.i(6906);
        if (FloatWindow.get() == null) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Built with the application context rather than the activity. The LinearLayout
            // becomes the container that buttons are later added to.
            FloatWindow
                    .with(activity.getApplicationContext())
                    .setView(linearLayout)
                    .setX(0, 0.8f)
                    .setY(1, 0.3f)
                    .setMoveType(3, 0, 0)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(mPermissionListener)
                    .setDesktopShow(false)
                    .build();
        }

        int taskid = activity.getTaskId();
        if (!isMark(identifier)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(activity, 50f), dp2px(activity, 50f));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            widget.setLayoutParams(params);
            // Stores the task id as an Integer tag. The click handler casts it back, and remove()
            // finds this view by the same tag.
            widget.setTag(Integer.valueOf(taskid));
            widget.setOnClickListener(v -> {
                AppMethodBeat.i(6922);
                ActivityManager am = (ActivityManager) v.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                // The task id is read from the clicked view's tag, not from a captured variable.
                am.moveTaskToFront((int) v.getTag(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                AppMethodBeat.o(6922);
            });

            // Touches on the button are routed to the floating window's drag listener.
            widget.setOnTouchListener(FloatWindow.get().getDragTouchListener());

            ((LinearLayout) FloatWindow.get().getView()).addView(widget);

            // Recorded after the button is added. A later isMark for this identifier then returns
            // true, which blocks a second button.
            addTask(identifier, activity.getTaskId());

            FloatWindow.get().show();
        }
        AppMethodBeat.o(6906);
    }

    /**
     * Inserts one pair. The provider keeps pairs in a map keyed by identifier, so an earlier task
     * id for the same identifier is replaced.
     */
    private static void addTask(String identifier, int taskid) {
        AppMethodBeat.i(6908);
        ContentValues values = new ContentValues();
        values.put(FloatWindowProvider.COL_TASKID, taskid);
        values.put(FloatWindowProvider.COL_IDENTIFIER, identifier);
        CommonApplication.getApp().getContentResolver().insert(FloatWindowProvider.getTASK_CONTENT_URI(), values);
        AppMethodBeat.o(6908);
    }

    public static void toMark(Context context, String identifier) {
        AppMethodBeat.i(6917);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requires identifier to be stored. Otherwise get returns null, and unboxing that null
        // throws NullPointerException.
        am.moveTaskToFront((Integer) getTasks().get(identifier), ActivityManager.MOVE_TASK_NO_USER_ACTION);
        AppMethodBeat.o(6917);
    }


    private static void clearTasks() {
        AppMethodBeat.i(6909);
        // "clear" is a selection value the provider recognises as a request to empty its whole
        // task map.
        CommonApplication.getApp().getContentResolver().delete(FloatWindowProvider.getTASK_CONTENT_URI(), "clear", null);
        AppMethodBeat.o(6909);
    }


    /**
     * Deletes the stored entry first, so the isEmpty check below sees the updated state. The
     * button removal, the hiding and the broadcast happen only when the window already exists.
     */
    public static void remove(Context context, int taskid) {
        AppMethodBeat.i(6916);
        removeTask(taskid);
        if (FloatWindow.get() != null) {
            LinearLayout linearLayout = (LinearLayout) FloatWindow.get().getView();
            // taskid is boxed and matched by equals against the Integer tag set in mark.
            View view = linearLayout.findViewWithTag(taskid);
            if (view != null) {
                linearLayout.removeView(view);
            }
            if (getTasks().isEmpty()) {
                FloatWindow.get().hide();
            }

            Intent intent = new Intent();
            // Action is the package name plus ".AppManager", sent with the task id and an "action"
            // extra of 1.
            intent.setAction(context.getPackageName() + ".AppManager");
            intent.putExtra("taskId", taskid);
            intent.putExtra("action", 1);
            context.sendBroadcast(intent);
        }
        AppMethodBeat.o(6916);
    }


    private static void removeTask(String identifier) {
        AppMethodBeat.i(6911);
        // The provider reads the selection as a column name and each entry of selectionArgs as one
        // identifier to remove.
        CommonApplication.getApp().getContentResolver().delete(FloatWindowProvider.getTASK_CONTENT_URI(), FloatWindowProvider.COL_IDENTIFIER, new String[]{identifier});
        AppMethodBeat.o(6911);
    }

    private static void removeTask(int taskid) {
        AppMethodBeat.i(6912);
        // The task id travels as a string and is parsed back to an int by the provider.
        CommonApplication.getApp().getContentResolver().delete(FloatWindowProvider.getTASK_CONTENT_URI(), FloatWindowProvider.COL_TASKID, new String[]{taskid + ""});
        AppMethodBeat.o(6912);
    }

    /**
     * Sends one broadcast per stored task id, then empties the provider map. Unlike remove, it
     * neither removes buttons nor hides the window.
     */
    public static void clear(Context context) {
        AppMethodBeat.i(6915);
        Map<String, Integer> tasks = getTasks();
        for (int taskid : tasks.values()) {
            Intent intent = new Intent();
            intent.setAction(context.getPackageName() + ".AppManager");
            intent.putExtra("taskId", taskid);
            intent.putExtra("action", 1);
            context.sendBroadcast(intent);
        }

        clearTasks();
        AppMethodBeat.o(6915);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dp) {
        AppMethodBeat.i(6921);
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 50 dp at density
        // 2.75 gives 137.5 + 0.5 = 138 px.
        int pixel = (int) (dp * scale + 0.5f);
        AppMethodBeat.o(6921);
        return pixel;
    }
}
