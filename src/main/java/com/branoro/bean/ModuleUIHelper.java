/*
 * Routes taps on store modules to the right way of opening them, and builds the dialogs and button
 * states around that. filter intercepts three fixed identifiers, service-account modules and
 * external-app modules, and opens them itself. Other modules go through checkModule or
 * handleModuleClick, then openModule, which either launches a web module through WebHelper, calls
 * an installed app, or starts a download via the ModuleBean singleton. Existence (isExits), the
 * updatable and upgrade flags and the numeric state decide between opening, updating, downloading
 * and showing a prompt. BuildConfigHelper.fH5QuickEnter() switches whole branches, so the same tap
 * can behave differently between builds.
 */
package com.branoro.bean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.utils.AESUtil;
import com.branoro.utils.MailUtil;
import com.branoro.web.WebAidlManger;

import java.util.List;

import org.json.JSONObject;

public class ModuleUIHelper {
    private static final boolean needAutoUpload = false;
    /**
     * Identifiers that the first filter overload matches exactly and opens through a dedicated
     * native path instead of the generic module flow.
     */
    public static final String MODULE_SCHEDULE = "com.branoro.mission.schedule";
    public static final String MODULE_NEWS = "com.branoro.mideaNews";
    public static final String MODULE_MAIL = "com.branoro.mission.mail";

    /**
     * Intent extra key carrying the autoAdd flag; it is only put on the web intent built in the
     * quick-enter branch of the four-argument openModule.
     */
    public static final String EXTRA_AUTO_ADD = "autoAdd";

    /**
     * Returns false once it has opened one of the three special modules itself, and true when the
     * caller should keep handling the identifier. For example, "com.branoro.mission.mail" goes to
     * openMail and returns false, while any other identifier returns true with no side effect.
     */
    public static boolean filter(@NonNull Context context, @NonNull String identifier) {
        if (TextUtils.equals(identifier, MODULE_SCHEDULE)) {
            openSchedule(context);
            return false;
        }
        if (TextUtils.equals(identifier, MODULE_MAIL)) {
            openMail(context);
            return false;
        }
        if (TextUtils.equals(identifier, MODULE_NEWS)) {
            openNews(context);
            return false;
        }
        return true;
    }

    /**
     * 过滤特殊模块
     *
     * @param context
     * @param module
     * @return 是否未被过滤
     */
    public static boolean filter(@NonNull FragmentActivity context, @NonNull ModuleInfo module) {
        // Identifier checks run first, so a special identifier never reaches the modType branches.
        // Type 3 and type 2 modules are also consumed here, and only types such as 0 or 1 return
        // true.
        if (!filter(context, module.getIdentifier())) {
            return false;
        }
        if (module.getModType() == 3) {//服务号
            openAction(context, module);
            return false;
        } else if (module.getModType() == 2) {//外部应用
            openModule(context, module);
            return false;
        }
        return true;
    }

    /**
     * For service modules, the foreign URL field holds a JSON object, not a URL. For example,
     * {"type":"ServiceNO","number":"42"} opens service chat 42. An unknown type does nothing, and
     * bad JSON or a non-numeric number is caught and only printed, so the tap silently has no
     * effect.
     */
    private static void openAction(FragmentActivity context, ModuleInfo module) {
        try {
            String url = module.getForeignUrl();
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString("type");
            switch (type) {
                case "ServiceNO":
                    String id = jsonObject.optString("number");
                    openServiceNo(context, Integer.parseInt(id));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The service number travels to ServiceChatActivity as the integer extra "sid".
     */
    private static void openServiceNo(FragmentActivity context, Integer sid) {
        Intent intent = new Intent(context, ServiceChatActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /**
     * Uses an implicit action built from the app package name, so it resolves to whatever activity
     * declares that action. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when starting an activity outside an activity task. A failed start, such as
     * no matching activity, becomes a short toast.
     */
    public static void openSchedule(@NonNull Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(URL.APP_PACKAGE_NAME + ".ScheduleActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    /**
     * Mail needs a logged-in user, so a null current user only shows an error toast.
     */
    public static void openMail(@NonNull final Context context) {
        if (MucSdk.curUserInfo() != null) {
            MailUtil.openMail(context);
        } else {
            ToastUtils.showShort(context, R.string.mc_get_user_info_error);
        }
    }

    /**
     * Targets a fixed class inside this app's own package rather than an action, so the start
     * fails with a toast if that class is not present in the build.
     */
    public static void openNews(@NonNull Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.branoro.news.activity.NewsMainActivity"));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    /**
     * Opens the web module with this fixed identifier, using the same MAIN origin and AppStore
     * user agent as regular web modules.
     */
    public static void openMideaChat(@NonNull Context context) {
        WebHelper.intent(context).identifier("com.branoro.msd.mideaChat").from(From.MAIN).userAgent(UserAgentType.AppStore).start();
    }

    /**
     * Scans all launcher activities and takes the first whose package equals the module's Android
     * package, reusing the NEW_TASK launcher intent with that component. If none matches, it
     * returns an ACTION_VIEW intent for the download URL instead. That fallback has no component
     * set, which callForeignApp relies on.
     */
    private static Intent getAppOpenIntentByPackageName(@NonNull Context context, @NonNull ModuleInfo moduleInfo) {
        String mainAct = null;
        final PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> list = pkgMag.queryIntentActivities(intent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(moduleInfo.getAndroidPackage())) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            Uri uri = Uri.parse(moduleInfo.getAppDownloadUrl());
            return new Intent(Intent.ACTION_VIEW, uri);
        }else{
            ComponentName cn = new ComponentName(moduleInfo.getAndroidPackage(), mainAct);
            intent.setComponent(cn);
            return intent;
        }
    }

    /**
     * Nothing happens until the user confirms the dialog. Only then is the launch-or-download
     * intent resolved, so an app installed while the dialog is open is still found. Any failure,
     * including a missing download URL or no handler, ends in the "no associated app" toast.
     */
    public static void callForeignApp(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module) {
        DialogInterface.OnClickListener onClickListener = (dialog, button) -> {
            try {
                Intent intent = getAppOpenIntentByPackageName(context, module);
                // Credentials are attached only for listed packages and only when the intent
                // carries a component, meaning the app's launcher was found. The download fallback
                // therefore never receives the extra. The JSON holds the uid and the decrypted
                // last password, and it is AES-encrypted under the key "drarezoData".
                if (isWhiteList(module.getAndroidPackage())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user", MucSdk.uid());
                    jsonObject.put("pwd", AlgorithmUtils.MdCipher.decryptString(MucSdk.getInstance().lastPassword()));
                    if (intent != null && intent.getComponent() != null && !TextUtils.isEmpty(jsonObject.toString())) {
                        String drarezoData = AESUtil.encryptString(jsonObject.toString());
                        intent.putExtra("drarezoData", drarezoData);
                    }
                }
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(context, R.string.mc_no_install_associate_app);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.p_app_download_foreign_app)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** The foreign apps that are handed the user's password when they are opened. */
    public static boolean isWhiteList(String packageName) {
        // Exact, case-sensitive package match against two hard-coded names. Any other package,
        // including null, returns false.
        return TextUtils.equals(packageName, "com.tcl.cloud.client") ||
                TextUtils.equals(packageName, "com.branoro.mission.test");
    }

    /**
     * A module that is not a favorite always needs the tip. A favorite needs it only when the
     * remote module interface reports it missing. If that remote call throws, the method answers
     * false, so the tip is skipped.
     */
    private static boolean needFavoriteTip(ModuleInfo module) {
        if (!module.isFavorite()) {
            return true;
        }
        try {
            return !WebAidlManger.getInterface().getIModule().isExits(module);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 打开模块
     *
     * @param context
     * @param module
     * @return 是否可以继续打开
     */
    public static boolean checkModule(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module, final boolean finish) {
        // Checks run in a fixed order, and each dialog path returns false after showing a
        // non-cancelable prompt. Deprecated modules are blocked first. Visible modules that need
        // adding get the add tip, unless quick-enter is on. Only then does filter run. When filter
        // has handled the module itself, the host activity is finished regardless of the finish
        // flag, and false is returned.
        if (module.isDeprecated()) {
            McDialogFragment mcDialogFragment = McDialogFragment.newInstance(new AlertDialog.Builder(context)
                    .setTitle(com.branoro.wrap.R.string.warmprompt)
                    .setMessage(R.string.module_is_ban)
                    .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                        // finish lets a host that exists only to open the module close itself
                        // after the user acknowledges the prompt.
                        if (finish) {
                            context.finish();
                        }
                    }).create());
            mcDialogFragment.setCancelable(false);
            mcDialogFragment.show(context.getSupportFragmentManager());
            return false;
        }
        if (!module.isHidden() && needFavoriteTip(module) && !BuildConfigHelper.fH5QuickEnter()) {
            McDialogFragment mcDialogFragment = McDialogFragment.newInstance(new AlertDialog.Builder(context)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.module_add_tips)
                    .setPositiveButton(R.string.module_goto_add, (dialog, button) -> {
                        // The detail screen is started before finish, so the user lands on it
                        // instead of returning to a closed host.
                        ModuleDetailActivity.start(context, module);
                        dialog.dismiss();
                        if (finish) {
                            context.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, button) -> {
                        dialog.dismiss();
                        if (finish) {
                            context.finish();
                        }
                    })
                    .create());
            mcDialogFragment.setCancelable(false);
            mcDialogFragment.show(context.getSupportFragmentManager());
            return false;
        }
        boolean filter = filter(context, module);
        if (!filter) {
            context.finish();
        }
        return filter;
    }

    /**
     * True only for a module that is present locally, flagged updatable and in state 3. For
     * example, state 3 plus updatable, but not present, makes needDownload true and so returns
     * false.
     */
    public static boolean needUpdate(@NonNull Context context, @NonNull ModuleInfo module) {
        return !needDownload(context, module) && module.isUpdatable() && module.getState() == 3;
    }

    /**
     * Any of states 0, 4 or 1 means a download is needed even if ModuleBean has the module.
     * Otherwise the answer depends only on whether ModuleBean has it.
     */
    public static boolean needDownload(@NonNull Context context, @NonNull ModuleInfo module) {
        return module.getState() == 0 ||
                module.getState() == 4 ||
                module.getState() == 1 ||
                !ModuleBean.getInstance(context).isExits(module);
    }

    /**
     * 点击模块
     *
     * @param context
     * @param module
     */
    public static void handleModuleClick(@NonNull FragmentActivity context, @NonNull ModuleInfo module) {
        // Plain clicks never request automatic adding.
        handleModuleClick(context, module, false);
    }

    /**
     * 点击模块
     *
     * @param context
     * @param module
     */
    public static void handleSearchAppResultClick(@NonNull FragmentActivity context, @NonNull ModuleInfo module) {
        // Search results pass autoAdd true, so a module opened from search can be added
        // automatically once opened.
        handleModuleClick(context, module, true);
    }

    /**
     * 点击模块
     *
     * @param context
     * @param module
     * @param autoAdd
     */
    public static void handleModuleClick(@NonNull FragmentActivity context, @NonNull ModuleInfo module, boolean autoAdd) {
        // A busy module only shows the installing toast, so repeated taps cannot start a second
        // install or open. filter is then applied, and special or external modules are opened
        // there and go no further.
        if (module.isBusy()) {
            ToastUtils.showShort(context, R.string.app_installing);
            return;
        }
        if (filter(context, module)) {
            // In quick-enter builds, directUpdate currently returns true, so control always
            // reaches openModule with autoUpdate true. The existence and updatable checks below
            // apply only if that result changes.
            if (BuildConfigHelper.fH5QuickEnter()) {
                if (directUpdate(context)) {
                    openModule(context, module, true, autoAdd);
                    return;
                }
                if (ModuleBean.getInstance(context).isExits(module) && !module.isUpdatable()) {
                    openModule(context, module, true, autoAdd);
                } else {
                    showRocketUpdateDialog(context, module);
                }
            } else {
                // Outside quick-enter, a missing module starts its download directly and does not
                // open. An updatable one shows the update dialog, and directUpdate's result is
                // ignored here.
                if (!ModuleBean.getInstance(context).isExits(module)) {
                    ModuleBean.getInstance(context).update(module);
                    return;
                }
                if (module.isUpdatable()) {
                    directUpdate(context);
                    showRocketUpdateDialog(context, module);
                } else {
                    openModule(context, module, autoAdd);
                }
            }
        }
    }

    /**
     * 打开快捷方式模块
     *
     * @param context
     * @param module
     */
    public static void handleShortcutModule(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module) {
        // Used when the host exists only to open a shortcut. Each path that opens the module also
        // finishes the host, and the dialog path finishes it from its buttons. The third argument
        // here is autoAdd, not autoUpdate.
        if (directUpdate(context)) {
            openModule(context, module, true);
            context.finish();
        } else if (ModuleBean.getInstance(context).isExits(module) && !module.isUpdatable()) {
            openModule(context, module, true);
            context.finish();
        } else {
            showUpdateDialog(context, module);
        }
    }

    /**
     * 点击快捷接口
     *
     * @param context
     * @param module
     */
    public static void handleShortcutModuleClick(@NonNull FragmentActivity context, @NonNull ModuleInfo module) {
        // Quick-enter builds reuse the normal click flow. Otherwise a missing or upgrade-flagged
        // module goes to its detail screen instead of opening. Unlike openModule, types 0 and 1
        // open here without any existence check on a quick-enter path.
        if (BuildConfigHelper.fH5QuickEnter()) {
            handleModuleClick(context, module);
            return;
        }
        if (!ModuleBean.getInstance(context).isExits(module) || module.isUpgrade()) {
            ModuleDetailActivity.start(context, module);
            return;
        }
        if (filter(context, module)) {
            switch (module.getModType()) {
                case 0:
                case 1:
                    WebHelper.intent(context).identifier(module.getIdentifier()).from(From.MAIN).userAgent(UserAgentType.AppStore).start();
                    break;
                case 2:
                    callForeignApp(context, module);
                    break;
                default:
                    ToastUtils.showShort(context, R.string.unknown_module);
                    break;
            }
        }
    }

    /**
     * 打开模块
     *
     * @param context
     * @param module
     */
    public static void openModule(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module) {
        // Neither auto-update nor auto-add.
        openModule(context, module, false, false);
    }

    /**
     * 打开模块
     *
     * @param context
     * @param module
     * @param autoAdd 是否需要自动订阅
     */
    public static void openModule(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module, boolean autoAdd) {
        // autoUpdate stays false; only the add behaviour is chosen by the caller.
        openModule(context, module, false, autoAdd);
    }

    /**
     * 打开模块
     *
     * @param context
     * @param module
     * @param autoUpdate
     * @param autoAdd    自动订阅
     */
    public static void openModule(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module, boolean autoUpdate, boolean autoAdd) {
        // In quick-enter builds, web modules of type 0 or 1 open straight away without checking
        // local existence. The web layer gets updateCheck(autoUpdate) and the autoAdd extra. Other
        // types, and all types outside quick-enter, go through the existence check below.
        if (BuildConfigHelper.fH5QuickEnter() && (module.getModType() == 0 || module.getModType() == 1)) {
            Intent intent = WebHelper.intent(context).identifier(module.getIdentifier()).from(From.MAIN).userAgent(UserAgentType.AppStore).updateCheck(autoUpdate).get();
            intent.putExtra(EXTRA_AUTO_ADD, autoAdd);
            new WebHelper.Builder(context, intent).start();
            return;
        }
        // The existing-module branch starts the web module without the autoAdd extra or an update
        // check, so both flags only take effect on the quick-enter path. Type 2 still asks for
        // confirmation through callForeignApp.
        if (ModuleBean.getInstance(context).isExits(module)) {
            switch (module.getModType()) {
                case 0:
                case 1:
                    WebHelper.intent(context).identifier(module.getIdentifier()).from(From.MAIN).userAgent(UserAgentType.AppStore).start();
                    break;
                case 2:
                    callForeignApp(context, module);
                    break;
                default:
                    ToastUtils.showShort(context, R.string.unknown_module);
                    break;
            }
        } else {
            // A missing module either downloads at once or asks first. Because directUpdate
            // returns true, the immediate update call is the branch taken.
            if (!directUpdate(context)) {
                McDialogFragment mcDialogFragment = McDialogFragment.newInstance(new AlertDialog.Builder(context)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.module_not_exits_tips)
                        .setPositiveButton(com.branoro.wrap.R.string.download, (dialog, button) -> ModuleBean.getInstance(context).update(module))
                        .setNegativeButton(android.R.string.cancel, null)
                        .create());
                mcDialogFragment.show(context.getSupportFragmentManager());
            } else {
                ModuleBean.getInstance(context).update(module);
            }

        }

    }

    /**
     * The context is not read; every caller gets true.
     */
    public static boolean directUpdate(Context context) {
        return true;
    }


    /**
     * Fills the shared update layout with name, version, size and release notes. The size is
     * multiplied by 1024 before formatting, so 2048 is passed as 2097152. The notes view scrolls
     * because long notes would otherwise be cut off.
     */
    public static void showRocketUpdateDialog(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog, null);
        Button yesButton = view.findViewById(R.id.ok_btn);
        Button cancelButton = view.findViewById(R.id.cancel_btn);
        View closeButton = view.findViewById(R.id.close_btn);
        TextView tvAppSize = (TextView) view.findViewById(R.id.app_size);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        TextView versionView = (TextView) view.findViewById(R.id.version);
        AlertDialog messageDiaog = new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create();
        final McDialogFragment mcDialogFragment = McDialogFragment.newInstance(messageDiaog);
        titleView.setText(context.getString(R.string.app_update_title_format, module.getName()));
        versionView.setText(context.getString(R.string.app_new_version_format, module.getVersion()));

        tvAppSize.setText(context.getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize() * 1024)));
        contentView.setText(module.getReleaseNote());
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Confirming either reopens with autoUpdate true in quick-enter builds, letting the web
        // layer update, or starts the ModuleBean download directly.
        yesButton.setOnClickListener(v -> {
            if (BuildConfigHelper.fH5QuickEnter()) {
                openModule(context, module, true, false);
            } else {
                ModuleBean.getInstance(context).update(module);
            }
            mcDialogFragment.dismiss();
        });
        closeButton.setOnClickListener(v -> {
            mcDialogFragment.dismiss();
        });
        // The secondary button opens the current copy only when the module is present and not
        // flagged for upgrade. Otherwise it just closes, so a module that must be upgraded cannot
        // be entered from here.
        if (ModuleBean.getInstance(context).isExits(module) && !module.isUpgrade()) {
            cancelButton.setText(R.string.app_update_dialog_enter);
            cancelButton.setOnClickListener(v -> {
                openModule(context, module);
                mcDialogFragment.dismiss();
            });
        } else {
            cancelButton.setText(R.string.app_update_dialog_cancel);
            cancelButton.setOnClickListener(v -> {
                mcDialogFragment.dismiss();
            });
        }
        mcDialogFragment.show(context.getSupportFragmentManager());
    }


    /**
     * Same layout and fields as showRocketUpdateDialog, but every button also finishes the host
     * activity. Confirming opens with autoAdd true instead of forcing an update.
     */
    public static void showUpdateDialog(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog, null);
        Button yesButton = view.findViewById(R.id.ok_btn);
        Button cancelButton = view.findViewById(R.id.cancel_btn);
        View closeButton = view.findViewById(R.id.close_btn);
        TextView tvAppSize = (TextView) view.findViewById(R.id.app_size);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        TextView versionView = (TextView) view.findViewById(R.id.version);
        AlertDialog messageDiaog = new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create();
        final McDialogFragment mcDialogFragment = McDialogFragment.newInstance(messageDiaog);
        titleView.setText(context.getString(R.string.app_update_title_format, module.getName()));
        versionView.setText(context.getString(R.string.app_new_version_format, module.getVersion()));

        tvAppSize.setText(context.getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize() * 1024)));
        contentView.setText(module.getReleaseNote());
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        yesButton.setOnClickListener(v -> {
            openModule(context, module, true);
            mcDialogFragment.dismiss();
            context.finish();
        });
        closeButton.setOnClickListener(v -> {
            mcDialogFragment.dismiss();
            context.finish();
        });
        if (ModuleBean.getInstance(context).isExits(module) && !module.isUpgrade()) {
            cancelButton.setText(R.string.app_update_dialog_enter);
            // Dismiss runs before openModule, so the new screen is not started over a
            // still-showing dialog, and the host is finished last.
            cancelButton.setOnClickListener(v -> {
                mcDialogFragment.dismiss();
                openModule(context, module, false);
                context.finish();
            });

        } else {
            cancelButton.setText(R.string.app_update_dialog_cancel);
            cancelButton.setOnClickListener(v -> {
                mcDialogFragment.dismiss();
                context.finish();
            });
        }
        mcDialogFragment.show(context.getSupportFragmentManager());
    }

    /**
     * 显示App商店提示
     *
     * @param context
     */
    public static void showAppStoreTipsDialog(@NonNull final FragmentActivity context) {
        // Informational only; the single button just dismisses and nothing is returned to the
        // caller.
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_tips_dialog, null);
        Button yesButton = view.findViewById(R.id.ok_btn);
        AlertDialog messageDiaog = new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create();
        final McDialogFragment mcDialogFragment = McDialogFragment.newInstance(messageDiaog);
        yesButton.setOnClickListener(v -> mcDialogFragment.dismiss());
        mcDialogFragment.show(context.getSupportFragmentManager());
    }

    /**
     * Removal is left to the callback, which gets the same module instance. With a null callback,
     * confirming only closes the dialog.
     */
    public static void showDeleteConfirmDialog(@NonNull final FragmentActivity context, final ModuleInfo module, final DeleteCallback callback) {
        McDialogFragment.newInstance(new AlertDialog.Builder(context)
                .setMessage(R.string.delete_app_confirm_tips)
                .setPositiveButton(com.branoro.wrap.R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        if (callback != null) {
                            callback.onResult(module);
                        }
                    }
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(context.getSupportFragmentManager());
    }

    /**
     * Deprecated variant that removes the favorite through ModuleBean itself instead of letting
     * the caller decide.
     */
    @Deprecated
    public static void showDeleteConfirmDialog(@NonNull final FragmentActivity context, final ModuleInfo module) {
        McDialogFragment.newInstance(new AlertDialog.Builder(context)
                .setMessage(R.string.delete_app_confirm_tips)
                .setPositiveButton(com.branoro.wrap.R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        ModuleBean.getInstance(context).removeFavorite(module);
                    }
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(context.getSupportFragmentManager());
    }

    /**
     * Conditions are checked in order and the first match wins. States 6, 5 and 2 show progress
     * text. A module that is not a favorite shows "add", then a pending update shows "update". For
     * example, a favorite in state 3 that is present, or whose widget type is 1, shows "open",
     * while one in state 3 that is missing shows "download".
     */
    public static void updateProgressButton(ModuleInfo module, ProgressButton2 btnStatus) {
        if (module.getState() == 6) {
            btnStatus.setProgress(0);
            btnStatus.setCurrentText(R.string.waiting);
        } else if (module.getState() == 5) {
            btnStatus.setCurrentText(com.branoro.wrap.R.string.downloading);
            // The tag is expected to hold the download percentage as an Integer; a null tag shows
            // 0, and a tag of another type would throw on the cast.
            btnStatus.setProgress(module.getTag() != null ? (int) module.getTag() : 0);
        } else if (module.getState() == 2) {
            // Installing is shown at a fixed 99 rather than a real percentage.
            btnStatus.setProgress(99);
            btnStatus.setCurrentText(R.string.install_app);
        } else if (!module.isFavorite()) {
            btnStatus.setState(ProgressButton2.STATE_NORMAL);
            btnStatus.setCurrentText(R.string.add_app);
        } else if (needUpdate(btnStatus.getContext(), module)) {
            btnStatus.setState(ProgressButton2.STATE_NORMAL);
            btnStatus.setCurrentText(R.string.to_update);
        } else if (module.getState() == 3) {
            if (ModuleBean.getInstance(btnStatus.getContext()).isExits(module) || module.getWidgetType() == 1) {
                btnStatus.setState(ProgressButton2.STATE_OPEN);
                btnStatus.setCurrentText(R.string.open_app);
            } else {
                btnStatus.setState(ProgressButton2.STATE_NORMAL);
                btnStatus.setCurrentText(com.branoro.wrap.R.string.download);
            }
        } else {
            if (module.getWidgetType() == 1) {
                btnStatus.setState(ProgressButton2.STATE_OPEN);
                btnStatus.setCurrentText(R.string.open_app);
            } else {
                btnStatus.setState(ProgressButton2.STATE_NORMAL);
                btnStatus.setCurrentText(com.branoro.wrap.R.string.download);
            }
        }
    }

    /**
     * Receives the module from showDeleteConfirmDialog when the user confirms deletion.
     */
    public interface DeleteCallback {
        void onResult(ModuleInfo moduleInfo);
    }
}
