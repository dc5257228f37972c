/*
 * Hosts the settings screen. After views are bound, it shows the current language, a version
 * badge, the cache size and the call reminder switch. Clicks open other screens, or ask for
 * confirmation and then run their work on an IO thread and update the views on the main thread.
 * The cache-size subtitle is recomputed after each clear, so the row always shows what remains.
 * The language choice is kept in indexLan and shown in the language row. Logout shows a loading
 * dialog, waits for the app's logout to finish either way, then closes the screen.
 */
package com.drarezo.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.call.IncomingCallFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.FontSizeHelper;
import com.branoro.utils.MailUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends McBaseActivity {

    /**
     * 当前语言
     */
    public int indexLan;

    @BindView(R.id.account)
    SettingOptionView accountOption;//个人基本信息设置项图标文字

    @BindView(R.id.new_message)
    SettingOptionView newMessageOption;//消息设置项图标文字

    @BindView(R.id.call_reminder)
    SettingOptionView callReminderOption;//来电提醒所在行

    @BindView(R.id.language)
    public SettingOptionView languageOption;//多语言

    @BindView(R.id.main_config)
    SettingOptionView mainConfigOption;//邮箱设置

    @BindView(R.id.clear_cache)
    SettingOptionView clearCacheOption;//清除缓存

    @BindView(R.id.clear_all_message)
    SettingOptionView clearAllMessageOption;//清除所有消息


    @BindView(R.id.nav_feedback)
    SettingOptionView navFeedbackOption;// 意见反馈


    @BindView(R.id.about)
    SettingOptionView aboutOption;// 关于
    @BindView(R.id.logout)
    McButton logout;//登出的按钮

    /**
     * Display names indexed by indexLan; setLanguage falls back to entry 0 when the index is past
     * the end.
     */
    @BindArray(R.array.languages)
    public String[] languages;

    /**
     * Blocks on disk I/O, so it is only run from handleClearCache's IO-thread callable.
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    @McAspect
    private void clearFileCache() {
        FileUtils.deleteAllInDir(getCacheDir());
        FileUtils.deleteAllInDir(getExternalCacheDir());

        //清除glide的路径是固定的,而且单独沙盒,不会被定期清理,所以要把他们自己撸.不然需要依赖许多方法无法管理.
        GlideApp.get(this).clearDiskCache();
    }

    private void clickFontSize() {
        McActionSheet.ListAdapter<FontSizeHelper.FontSize> adapter = new McActionSheet.ListAdapter<FontSizeHelper.FontSize>(FontSizeHelper.FontSize.values()) {


            public String getTitle(Context context, FontSizeHelper.FontSize option) {
                return context.getString(option.fontSizeTagRes);
            }
        };
        adapter.setOnItemClickListener((sheet, holder, size) -> {
            FontSizeHelper.setCurFontSize(size);
        });
        new McActionSheet.Builder().setAdapter(adapter)
                .build().show(getSupportFragmentManager());
    }

    /**
     * Clears the file caches on an IO thread. Glide's memory cache must be cleared on the main
     * thread, so that and the size refresh run in the main-thread callback; errors are only
     * logged.
     */
    private void handleClearCache() {
        DataRangers.Companion.clickButtonClearCache();
        Observable.fromCallable(() -> {
            clearFileCache();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean b) -> {
                    GlideApp.get(SettingActivity.this).clearMemory();//清理内存
                    refreshCache();//刷新
                }, MLog::e);

    }

    /**
     * Wipes the IM client data and ServiceBean's data off the main thread. Then, on the main
     * thread, it tells the session manager to notify its listeners of the change, shows a toast
     * and refreshes the size. The result is dropped if the screen's lifecycle ends first.
     */
    private void handleClearMessage() {
        DataRangers.Companion.clickButtonClearChat();
        Observable.fromCallable(() -> {
            MIMClient.clearData();
            ServiceBean.getInstance().clearData();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((Boolean b) -> {
                    SessionManagerAccessor.getSessionManager().notifyChanged();
                    ToastUtils.showShort(SettingActivity.this, R.string.success_setting_clear);
                    refreshCache();
                }, MLog::e);
    }

    @McAspect
    private void setLanguage() {
        // Example: "ja" fails the Chinese check, matches Japanese and gives index 2; if languages
        // held only two entries, the guard below would show languages[0].
        String language = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(language, Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            indexLan = 1;
        } else if (TextUtils.equals(language, Locale.JAPAN.getLanguage())) {
            indexLan = 2;
        } else if (language.contains("th")){
            indexLan=3;
        } else {
            indexLan = 0;
        }
        languageOption.setSubtitle(indexLan >= languages.length ? languages[0] : languages[indexLan]);
    }

    @McAspect
    void afterViews() {
        setLanguage();
        // appVersion() may be null, and the "new" badge shows only when it reports a newer
        // version.
        if (MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion()) {
            aboutOption.setSubtitle("new");
        } else {
            aboutOption.setSubtitle(null);
        }
        refreshCache();
        // The row is hidden unless BuildConfigHelper.fCallerInfo() is true, but its checked state
        // is still loaded.
        callReminderOption.setVisibility(BuildConfigHelper.fCallerInfo() ? View.VISIBLE : View.GONE);
        callReminderOption.setChecked(IncomingCallFragment.isEnableCallReminder(this));
        callReminderOption.setSwitchOnClickListener(v -> {
            // Reads the switch's state at click time, enabling or disabling the reminder to match
            // it.
            if (callReminderOption.isChecked()) {
                IncomingCallFragment.enableCallReminder(this, true);
            } else {
                IncomingCallFragment.disableCallReminder();
            }
        });
    }

    @OnClick(R.id.account)
    public void clickAccount(View view) {
        startActivity(new Intent(getContext(), AccountAndSafeActivity.class));
        DataRangers.Companion.clickButtonCount();
    }

    @OnClick(R.id.new_message)
    public void clickNewMessage(View view) {
        startActivity(new Intent(getContext(), SettingMessageActivity.class));
        DataRangers.Companion.clickButtonMassageSetup();
    }

    @OnClick(R.id.clear_cache)
    public void clickClearCache(View view) {

        // Clearing happens only on the positive button; cancel dismisses with no work done.
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(R.string.mc_setting_cache)
                .setMessage(R.string.confirm_clear_cache)
                .setPositiveButton(R.string.p_me_setting_clear, (dialog, which) -> {
                    handleClearCache();
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(getSupportFragmentManager());
    }

    @OnClick(R.id.clear_all_message)
    public void clickClearAllMessage(View view) {
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_setting_clear)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                    handleClearMessage();
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(getSupportFragmentManager());
    }

    @OnClick(R.id.language)
    public void clickLanguage(View view) {
        // The chosen locale is applied to the application context, so it is not tied to this
        // activity. The row shows the picker's title, and RefreshLanguageEvent is posted on the
        // default EventBus for subscribers to react.
        LanguageFragment.newInstance().listener((position, language, title) -> {
            //变更本地语言
            LocaleHelper.setLocale(getApplicationContext(), language);
            languageOption.setSubtitle(title.toString());
            EventBus.getDefault().post(new MdEvent.RefreshLanguageEvent());
        }).show(getActivity());
    }


    @OnClick(R.id.nav_feedback)
    public void clickFeedback(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
        DataRangers.Companion.clickButtonFeedback();
    }


    @OnClick(R.id.logout)
    public void clickLogout(View view) {
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(com.branoro.wrap.R.string.sn_dialog_title)
                .setMessage(com.branoro.wrap.R.string.logout_tips)
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                    // doFinally runs on success and on error, so the LogoutEvent, dialog dismissal
                    // and finish() happen either way.
                    showLoading();

                    CommonApplication.getApp().logout().doFinally(() -> {
                        EventBus.getDefault().post(new LogoutEvent());
                        hideTipsDialog();
                        finish();
                    }).subscribe();
                })
                .create()).show(getSupportFragmentManager());
    }

    @OnClick(R.id.about)
    public void clickAbout(View view) {
        startActivity(new Intent(getContext(), AboutActivity.class));
        DataRangers.Companion.clickButtonAbout();
    }

    @OnClick(R.id.main_config)
    public void clickMailConfig(View view) {
        // Mail setup needs the current user's info; without it only an error toast is shown.
        if (MucSdk.curUserInfo() != null) {
            MailUtil.resetMail(this);
        } else {
            ToastUtils.showShort(this, R.string.mc_get_user_info_error);
        }
    }

    /**
     * Sums the bytes in the internal cache dir, the external cache dir and recFileDir() on an IO
     * thread. Below 1 MiB no subtitle is shown: 500 KB gives null, while 3,145,728 bytes is
     * formatted by byte2FitMemorySize. Results after the lifecycle ends are dropped.
     */
    private void refreshCache() {
        Observable.fromCallable(() ->
                FileUtils.getDirLength(getCacheDir()) + FileUtils.getDirLength(getExternalCacheDir()) +
                        FileUtils.getDirLength(new java.io.File(AndroidManagerProvider.getAndroidManager().recFileDir())))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(len -> clearCacheOption.setSubtitle(len < 1024 * 1024 ? null : FileUtils.byte2FitMemorySize(len)), MLog::e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must precede afterViews, or the view fields would still be null.
        ButterKnife.bind(this);
        afterViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored reminder state so the switch is current when the screen returns to
        // the foreground.
        callReminderOption.setChecked(IncomingCallFragment.isEnableCallReminder(this));
    }

    @Override
    public int getActionBarTitle() {
        return R.string.settings;
    }

}
