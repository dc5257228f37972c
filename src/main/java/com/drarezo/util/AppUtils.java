/*
 * Static helpers that read facts about the running app (icon, label, version, target SDK, debug
 * flag), check whether another package is installed, bring a task to the front, and start an APK
 * install. Installing takes one of two paths. When the platform requires the user's approval to
 * install unknown apps and it is missing, a headless InstallFragment is added; it requests the
 * permission, shows a dialog pointing to the system settings on denial, and re-checks on return.
 * Otherwise, or once allowed, the private installApk launches the installer intent. Failures reach
 * the caller only through OnCancelListener.
 */
package com.drarezo.util;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;

public final class AppUtils {
    /**
     * 获取当前应用icon 资源ID。
     */
    public static int getAppIconRes(@NonNull Context context) {
        AppMethodBeat.i(103301);
        try {
            final String packageName = context.getPackageName();
            // Looks up this app's own package with flags 0, since only applicationInfo is needed.
            // The catch returns 0, which callers can treat as "no icon resource".
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            @DrawableRes
            int res = packageInfo.applicationInfo.icon;
            AppMethodBeat.o(103301);
            return res;
        } catch (final PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(103301);
            return 0;
        }
    }

    /**
     * 获取当前应用名称
     */
    @Nullable
    public static String getAppName(@NonNull Context context) {
        AppMethodBeat.i(103298);
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // loadLabel resolves the label through the PackageManager, so a label stored as a
            // string resource comes back as text. When the lookup fails the method returns an
            // empty string, not null.
            String labelRes = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            AppMethodBeat.o(103298);
            return labelRes;
        } catch (final PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(103298);
            return "";
        }
    }

    /**
     * Return the application's targetSdkVersion.
     *
     * @param context The context.
     * @return the application's targetSdkVersion
     */
    public static int getTargetVersion(@NonNull Context context) {
        AppMethodBeat.i(103308);
        // Reads ApplicationInfo directly from the Application object, so there is no lookup that
        // can fail. The application context must be an Application instance for the cast to
        // succeed.
        int targetSdkVersion = ((Application) context.getApplicationContext()).getApplicationInfo().targetSdkVersion;
        AppMethodBeat.o(103308);
        return targetSdkVersion;
    }

    /**
     * 获取当前应用版本号
     */
    public static long getVersionCode(@NonNull Context context) {
        AppMethodBeat.i(103299);
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // PackageInfoCompat gives the full long version code on newer platforms and the plain
            // int versionCode on older ones, so callers get one type everywhere. A failed lookup
            // returns 0.
            long longVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
            AppMethodBeat.o(103299);
            return longVersionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(103299);
            return 0;
        }
    }

    /**
     * 获取当前应用版本名称
     */
    @Nullable
    public static String getVersionName(@NonNull Context context) {
        AppMethodBeat.i(103296);
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName comes straight from the package info and can itself be null. Only a
            // failed lookup produces the empty string.
            String versionName = packageInfo.versionName;
            AppMethodBeat.o(103296);
            return versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(103296);
            return "";
        }
    }

    /**
     * Return whether the apk is debuggable.
     *
     * @param context The context.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isApkDebugable(@NonNull Context context) {
        AppMethodBeat.i(103306);
        // Masks the debuggable bit out of the flags. For example, flags with that bit set give a
        // non-zero result and return true; any other combination of bits gives 0 and returns
        // false.
        boolean b = (((Application) context.getApplicationContext()).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppMethodBeat.o(103306);
        return b;
    }

    /**
     * Return whether the application with the given package name is installed.
     *
     * @param context     The context.
     * @param packageName The name of the package.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        AppMethodBeat.i(103303);
        // A null or empty name returns false without querying the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            AppMethodBeat.o(103303);
            return false;
        }
        try {
            // The returned info is not used; a successful lookup is the proof of installation, and
            // NameNotFoundException is the negative answer.
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(103303);
            return false;
        }
        AppMethodBeat.o(103303);
        return true;
    }

    /**
     * Move the task with the given id to the front of the screen.
     *
     * @param context The context.
     */
    public static void moveTaskFront(@NonNull Context context, int activityTaskIds) {
        AppMethodBeat.i(103310);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            // The move happens only when the app owns more than one task; with a single task the
            // call does nothing. The given id is passed through unchecked, with no move flags.
            if (appTasks.size() > 1) {
                am.moveTaskToFront(activityTaskIds, 0);
            }
        }
        AppMethodBeat.o(103310);
    }

    /**
     * Install the app.
     *
     * @param filePath The path of file.
     */
    public static void installApk(@NonNull FragmentActivity activity, @NonNull String filePath, @NonNull String message, @NonNull String positiveText, @NonNull String negativeText) {
        AppMethodBeat.i(103311);
        // Same flow with no explicit cancel listener. The fragment can still fall back to a host
        // activity that implements OnCancelListener.
        installApk(activity, filePath, message, positiveText, negativeText, null);
        AppMethodBeat.o(103311);
    }

    /**
     * Install the app.
     *
     * @param filePath The path of file.
     */
    public static void installApk(@NonNull FragmentActivity activity, @NonNull String filePath, @NonNull String message, @NonNull String positiveText, @NonNull String negativeText,
                                  @Nullable OnCancelListener listener) {
        AppMethodBeat.i(103312);
        // An empty path returns at once, shows no UI and does not notify any listener.
        if (TextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(103312);
            return;
        }
        // Before API 26 the permission check does not exist, so installation starts right away. On
        // API 26+ the fragment path runs only when the app is not yet allowed to request installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            InstallFragment fragment = new InstallFragment();
            // These keys must match the ones InstallFragment.onCreate reads back; a mismatch would
            // leave its fields null.
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            bundle.putString("message", message);
            bundle.putString("positiveText", positiveText);
            bundle.putString("negativeText", negativeText);
            fragment.setArguments(bundle);
            // The listener is set before the fragment is attached, so onAttach keeps it and does
            // not replace it with the activity.
            fragment.setOnCancelListener(listener);
            // Added without a container, so the fragment has no UI of its own and is found by its
            // class's simple name as tag. commit is asynchronous, so the permission flow starts
            // after this method has returned.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, InstallFragment.class.getSimpleName())
                    .commit();
        } else {
            installApk(activity, filePath);

        }
        AppMethodBeat.o(103312);
    }

    /**
     * Headless fragment that runs the install-permission flow. onActivityCreated requests the
     * permission. The result either installs the APK or shows a dialog that opens the app's
     * unknown-sources settings. onActivityResult re-checks on return. Each ending removes the
     * fragment through destroy.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static class InstallFragment extends Fragment {
        /**
         * The two request codes tell the runtime permission result apart from the return from the
         * settings screen.
         */
        private static final int REQUEST_INSTALL_PACKAGES = 10001;
        private static final int REQUEST_GET_UNKNOWN_APP_SOURCES = 10002;
        /**
         * Bundle key under which the dialog's own saved state is stored in the fragment's
         * outState.
         */
        private static final String SAVED_DIALOG_STATE_TAG = "android:savedDialogState";
        /**
         * Built lazily on the first denial and reused on later denials; cleared in onDestroyView.
         */
        private Dialog mDialog;
        String message;
        String filePath;
        String positiveText;
        String negativeText;
        /**
         * Set by setOnCancelListener before attach, or taken from the host activity in onAttach.
         */
        private OnCancelListener mOnCancelListener;


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            AppMethodBeat.i(110797);
            super.onCreate(savedInstanceState);
            // Without arguments all four fields stay null, and a later install would receive a
            // null path.
            final Bundle args = getArguments();
            if (args != null) {
                message = args.getString("message");
                filePath = args.getString("filePath");
                positiveText = args.getString("positiveText");
                negativeText = args.getString("negativeText");
            }
            AppMethodBeat.o(110797);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            AppMethodBeat.i(110798);
            super.onActivityCreated(savedInstanceState);
            // Requested each time the host activity is created, including after recreation, so the
            // flow restarts; the outcome arrives in onRequestPermissionsResult under
            // REQUEST_INSTALL_PACKAGES.
            requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_INSTALL_PACKAGES);
            if (savedInstanceState != null) {
                final Bundle dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG);
                // Saved dialog state is applied only when a dialog already exists at this point.
                if (mDialog != null && dialogState != null) {
                    mDialog.onRestoreInstanceState(dialogState);
                }
            }
            AppMethodBeat.o(110798);

        }

        @Override
        public void onStart() {
            AppMethodBeat.i(110802);
            super.onStart();
            // Shows again a dialog that onStop hid, keeping it visible across stop/start.
            if (mDialog != null) {
                mDialog.show();
            }
            AppMethodBeat.o(110802);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            AppMethodBeat.i(110804);
            if (REQUEST_INSTALL_PACKAGES == requestCode) {
                // An empty grantResults array, as after an interrupted request, counts as a denial
                // and goes to the dialog branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(getContext(), filePath);
                    // The fragment is removed right after handing off to the installer; it has
                    // nothing left to do.
                    destroy();
                } else {
                    if (mDialog == null) {
                        mDialog = new AlertDialog.Builder(getActivity()).setMessage(message)
                                .setPositiveButton(positiveText, (dialog1, which) -> {
                                            Intent intent;
                                            // A package: URI opens the settings page for this app
                                            // specifically rather than the general list.
                                            Uri uri = Uri.parse("package:" + getContext().getPackageName());
                                            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                                            // Uses the fragment's startActivityForResult so the
                                            // result comes back to this fragment's
                                            // onActivityResult.
                                            startActivityForResult(intent, REQUEST_GET_UNKNOWN_APP_SOURCES);
                                        }
                                ).setNegativeButton(negativeText, (dialog12, which) -> {
                                    if (mOnCancelListener != null) {
                                        mOnCancelListener.onRequestInstallCancel();
                                    }
                                    destroy();
                                }).setOnCancelListener(dialog13 -> {
                                    if (mOnCancelListener != null) {
                                        mOnCancelListener.onRequestInstallCancel();
                                    }
                                    destroy();
                                }).create();
                        mDialog.setOwnerActivity(requireActivity());
                    }
                    mDialog.show();
                }
            }
            AppMethodBeat.o(110804);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            AppMethodBeat.i(110807);
            if (REQUEST_GET_UNKNOWN_APP_SOURCES == requestCode) {
                // The permission is checked again instead of trusting resultCode, because the
                // settings screen does not report whether the user changed the toggle.
                if (getContext().getPackageManager().canRequestPackageInstalls()) {
                    installApk(getContext(), filePath);
                } else {
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onRequestInstallCancel();
                    }
                }
                // Runs after either outcome, so the fragment never outlives the settings round
                // trip.
                destroy();
            }
            AppMethodBeat.o(110807);
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            AppMethodBeat.i(110809);
            super.onSaveInstanceState(outState);
            if (mDialog != null) {
                // Saves the dialog's state so onActivityCreated can read it back after recreation.
                final Bundle dialogState = mDialog.onSaveInstanceState();
                if (dialogState != null) {
                    outState.putBundle(SAVED_DIALOG_STATE_TAG, dialogState);
                }
            }
            AppMethodBeat.o(110809);
        }

        @Override
        public void onStop() {
            AppMethodBeat.i(110810);
            super.onStop();
            if (mDialog != null) {
                // hide rather than dismiss, so the same dialog can be shown again in onStart.
                mDialog.hide();
            }
            AppMethodBeat.o(110810);
        }

        @Override
        public void onDestroyView() {
            AppMethodBeat.i(110813);
            super.onDestroyView();
            if (mDialog != null) {
                // The dismiss listener is cleared first so that tearing down the view does not
                // fire dismissal callbacks; the dialog is then released.
                mDialog.setOnDismissListener(null);
                mDialog.dismiss();
                mDialog = null;
            }
            AppMethodBeat.o(110813);
        }

        public void destroy() {
            AppMethodBeat.i(110815);
            // The isAdded check prevents removing a fragment that is already gone.
            // commitAllowingStateLoss lets the removal go through even if it is reached after the
            // activity has saved its state.
            if (isAdded()) {
                getFragmentManager().beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
            }
            AppMethodBeat.o(110815);

        }

        @Override
        public void onAttach(@NonNull Context context) {
            AppMethodBeat.i(110800);
            super.onAttach(context);
            // The host activity is only a fallback listener; one set through setOnCancelListener
            // takes precedence.
            if (context instanceof AppUtils.OnCancelListener) {
                if (mOnCancelListener == null) {
                    mOnCancelListener = (OnCancelListener) context;
                }
            }
            AppMethodBeat.o(110800);
        }

        public void setOnCancelListener(OnCancelListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
        }
    }

    /**
     * Called when the user declines in the dialog, cancels it, or returns from settings without
     * granting install permission.
     */
    public interface OnCancelListener {
        void onRequestInstallCancel();
    }

    /**
     * Install the app.
     *
     * @param context  The context.
     * @param filePath The path of file.
     */
    private static void installApk(@NonNull Context context, String filePath) {
        AppMethodBeat.i(103315);
        // A missing file ends the call silently, with no listener notification.
        File file = new File(filePath);
        if (!file.exists()) {
            AppMethodBeat.o(103315);
            return;
        }
        // When SDCardUtils reports no usable SD card, the file's mode is changed through
        // FileUtils.chmod before the file is handed to the installer.
        if (!SDCardUtils.isSDCardEnable(context)) {
            FileUtils.chmod("604", filePath);
        }
        // The FileProvider authority is built as this app's package name plus ".fileProvider" and
        // passed with the file to IntentUtils, which builds the install intent.
        context.startActivity(IntentUtils.getInstallAppIntent(context,
                file,
                context.getPackageName() + ".fileProvider"));
        AppMethodBeat.o(103315);
    }

}
