/*
 * Intercepts each WebHelper.Builder.start call and decides whether the page may open. Calls made
 * with the quick-enter flag, from a non-main process, or with the skipInstallDialog extra go
 * straight through. Otherwise the module identifier is read from the built Intent, or derived from
 * an H5 URL, and the module is looked up. An unknown module triggers a widget refresh whose
 * callback shows an install or no-permission dialog. An uninstalled module shows the install
 * dialog. A deprecated module is blocked silently. The news identifier is opened directly, and any
 * other module proceeds only when the check passes.
 */
package com.branoro.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.ConnectApplication;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.ProcessType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 拦截WebHelper.Builder.start，打开模块前校验模块权限与安装状态。
 */
@Aspect
public class WebHelperAop {
    /**
     * Single shared instance, so every woven call runs the advice on the same stateless object.
     */
    private static final WebHelperAop INSTANCE = new WebHelperAop();

    /** The advice is called by hand from the woven WebHelper.Builder.start, as ajc would through aspectOf. */
    public static WebHelperAop aspectOf() {
        return INSTANCE;
    }

    /**
     * The checks run in a fixed order, and the first match decides: quick enter, then non-main
     * process, then the skip flag, then an empty identifier, then the news shortcut, then
     * mamCheckModule. Because proceed() throws Throwable and this method declares none, each call
     * to it catches and prints the failure, so an error inside start never reaches the caller.
     */
    @Around("execution(*  com.branoro.commonui.util.WebHelper.Builder.start(..))")
    public void checkWebHelperStart(ProceedingJoinPoint joinPoint) {
        if (BuildConfigHelper.fH5QuickEnter()) {//快速进入
            try {
                joinPoint.proceed();
            } catch (Throwable e) {//需要捕捉
                e.printStackTrace();
            }
            return;
        }
        if (ConnectApplication.getInstance().getProcess() != ProcessType.MAIN) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {//需要捕捉
                e.printStackTrace();
            }
            return;
        }
        // The join point's target is the Builder itself, so the Intent it assembled can be
        // inspected before the real start runs.
        Intent intent = ((WebHelper.Builder) joinPoint.getTarget()).get();
        if (intent.getBooleanExtra("skipInstallDialog", false)) {
            // 带此标记时不再校验，正常跳转
            try {
                joinPoint.proceed();
            } catch (Throwable e) {//需要捕捉
                e.printStackTrace();
            }
            return;
        }

        String identifier = intent.getStringExtra("identifier");
        String url = intent.getStringExtra("url");
        // An identifier extra wins even when it is empty. For example, an identifier of "" with an
        // H5 URL keeps "", then hits the empty check below and opens without any module check. A
        // URL is consulted only when the extra is absent.
        if (identifier == null && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url);
        }
        if (TextUtils.isEmpty(identifier)) {
            // 无模块标识时不校验，直接跳转
            try {
                joinPoint.proceed();
            } catch (Throwable e) {//需要捕捉
                e.printStackTrace();
            }
            return;
        }
        // The original start is never called on this path. The news screen is opened on whatever
        // activity is current instead.
        if (TextUtils.equals(identifier, "com.branoro.mideaNews")) {
            // 新闻模块不校验，直接打开新闻
            ModuleUIHelper.openNews(((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity());
            return;
        }
        // When the check returns false, the launch is dropped. Any dialog shown by the check is
        // the user's only feedback.
        if (mamCheckModule(identifier)) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {//需要捕捉
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开前校验模块是否有效（是否有权限/是否安装）
     */
    private boolean mamCheckModule(@NonNull String identifier) {
        try {
            // The lookup reads the locally known module list. A null result means the list does
            // not contain the identifier yet.
            ModuleInfo module = ModuleBean.getInstance(CommonApplication.getAppContext()).getModuleByIdentifier(identifier);
            if (module == null) {
                // The same activity reference is captured so the callback below can hide the
                // loading state it showed here.
                final Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoading();
                }
                // Runs after the widget list is fetched. A second lookup then decides between the
                // no-permission dialog (still unknown) and the install dialog (now known, whatever
                // its state).
                AfterGetWidgets afterGetWidgets = new AfterGetWidgets() {
                    @Override
                    public void doAfter() {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).hideTipsDialog();
                        }

                        ModuleInfo module = ModuleBean.getInstance(CommonApplication.getAppContext()).getModuleByIdentifier(identifier);
                        if (module == null) {
                            showNoPermissionDialog();
                        } else {
                            showInstallDialog(module);
                        }
                    }
                };
                // The fetch variant follows login state: the tokenless call is used when no user
                // is logged in.
                if (CommonApplication.getApp().isLogin()) {
                    ModuleBean.getInstance(activity).getWidgets(afterGetWidgets, false);
                } else {
                    ModuleBean.getInstance(activity).getWidgetsWithoutToken(afterGetWidgets, false);
                }
                // Returns false at once, so the launch never proceeds on this path. The outcome
                // arrives only as a dialog from the asynchronous callback.
                return false;
            }
            if (module.isDeprecated()) {
                // 弃用模块，不跳转
                return false;
            }
            // Any state other than 3 counts as not ready, and the user is offered installation
            // instead of opening.
            if (module.getState() != 3) {
                // 非已安装状态，提示安装
                showInstallDialog(module);
                return false;
            }
        } catch (Exception e) {
            // Any failure during lookup blocks the launch rather than opening an unchecked module.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 模块未安装弹窗，点击确定跳转至模块详情页。
     */
    private void showInstallDialog(final ModuleInfo module) {
        // The callable is subscribed on the Android main thread, so the dialog is built and shown
        // there even when this is called from the widget callback. It returns an empty string only
        // because fromCallable needs a non-null value.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {

                // If the application context does not offer the current activity, nothing is
                // shown.
                if (CommonApplication.getAppContext() instanceof ICommonContext) {
                    Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();
                    Dialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.sn_sweet_tips)
                            .setMessage(R.string.sn_need_install_module)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sn_install_module, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The detail screen is addressed by an action built from the
                                    // package name. The module is passed as an extra, and NEW_TASK
                                    // is set because the launch uses the application context, not
                                    // an activity.
                                    Intent intent = new Intent(CommonApplication.getAppContext().getPackageName() + ".ModuleDetailActivity");
                                    intent.putExtra("module", module);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    CommonApplication.getAppContext().startActivity(intent);
                                }
                            })
                            .create();
                    // Fragment activities host the dialog in McDialogFragment. Other activities
                    // show it directly.
                    if (activity instanceof FragmentActivity) {
                        McDialogFragment.newInstance(dialog).show(((FragmentActivity) activity).getSupportFragmentManager());
                    } else {
                        dialog.show();
                    }
                }
                return "";
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 无权限弹窗，点击“我知道了”关闭。
     */
    private void showNoPermissionDialog() {
        // Same main-thread pattern as showInstallDialog, but with one dismiss button and no
        // follow-up action.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (CommonApplication.getAppContext() instanceof ICommonContext) {
                    Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();
                    Dialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.sn_failed_tips)
                            .setMessage(R.string.sn_no_permission_tips)
                            .setNegativeButton(R.string.sn_i_known, null)
                            .create();
                    if (activity instanceof FragmentActivity) {
                        McDialogFragment.newInstance(dialog).show(((FragmentActivity) activity).getSupportFragmentManager());
                    } else {
                        dialog.show();
                    }
                }
                return "";
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
