/*
 * Decides when the app covers itself with the unlock page, and stores the lock pattern state. The
 * single instance registers itself for app foreground and background callbacks, and its activity
 * callbacks clear the start-for-result flag. Going to the background with that flag set arms
 * skipLock, which exempts the next return to the foreground from locking. On return to the
 * foreground, the app locks if the stored lock flag is set or the away time exceeds THRESHOLD,
 * unless it is skipped, login is impossible, or no pattern is set. The lock and start-for-result
 * flags live in the memoryKV store and are read or written only after the privacy policy is
 * accepted. The pattern hash and enable flags live in SettingBean, and the remaining-attempts
 * count lives in ConfigBean.
 */
package com.drarezo.start.bean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.drarezo.base.AppManager;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseApplication;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.util.MMKVExtension;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.ProcessType;
import com.branoro.commonui.util.MD5Util;
import com.branoro.crop.CropImageActivity;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.type.MainFromType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockBean implements Application.ActivityLifecycleCallbacks, McAppCallbacks {
    private static final String KEY_LOCK = "lock";
    private static final String KEY_REQUEST_START_RESULT = "startForResult";
    private Context context;
    private static LockBean instance;
    /**
     * startLockCheck skips locking for an activity whose simple name matches an entry here.
     */
    private static List<Class<?>> filterClassName = new ArrayList<>();
    static {
        filterClassName.add(LoginActivity.class);
        filterClassName.add(LockActivity.class);
        filterClassName.add(SplashActivity.class);
        filterClassName.add(LoginActivity.class);
        filterClassName.add(CropImageActivity.class);
        filterClassName.add(CaptureActivity.class);
    }
    /**
     * Equals 60,000. onAppForeground locks when the reported duration exceeds it.
     */
    private static final long THRESHOLD = 1000 * 60;
    private LockBean(Context context) {
        // Only the application context is kept, so the singleton holds no activity. The cast
        // requires the application to be a BaseApplication.
        this.context = context.getApplicationContext();
        ((BaseApplication) context.getApplicationContext())
                .registerMcAppCallbacks(this);
    }
    /**
     * Only the first caller's context builds the instance; later calls ignore their argument.
     */
    public static LockBean getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (LockBean.class) {
                if (instance == null) {
                    instance = new LockBean(context);
                }
            }
        }
        return instance;
    }
    private void gotoUnlockPage(Context context) {
        if (SettingBean.getInstance().isLockPatternSet()) {
            // Nothing happens unless a pattern is set. isLockPatternEnable chooses which of the
            // two modes LockActivity is started with.
            LockActivity.intent(context)
                    .mode(SettingBean.getInstance().isLockPatternEnable() ? 4 : 5)
                    .start();
        }
    }
    /**
     * Writes each dot as its row then its column. For example, dots (0,0) then (1,2) give "0012".
     * A null pattern gives "", which openPatternLock and authPatternLock then hash like any other
     * string.
     */
    private String patternToString(List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        int patternSize = pattern.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < patternSize; i++) {
            PatternLockView.Dot dot = pattern.get(i);
            stringBuilder.append(dot.getRow());
            stringBuilder.append(dot.getColumn());
        }
        return stringBuilder.toString();
    }
    /**
     * Returns true, meaning skip the lock, for any non-main process. An empty name gives false.
     * Otherwise it returns true when a listed class's simple name contains the argument, so a
     * partial name such as "Login" also matches.
     */
    public boolean apply(String filterContext) {
        if (ConnectApplication.getInstance().getProcess() != ProcessType.MAIN) {
            return true;
        }
        if (TextUtils.isEmpty(filterContext)) {
            return false;
        }
        for (Class clazz : filterClassName) {
            if (clazz.getSimpleName().contains(filterContext)) {
                return true;
            }
        }
        return false;
    }
    public boolean authPatternLock(List<PatternLockView.Dot> pattern) {
        // Hashes the same encoding that openPatternLock stored. TextUtils.equals is true when both
        // values are null and false when only one is.
        String value1 = MD5Util.getMd5(patternToString(pattern));
        String value2 = SettingBean.getInstance().getLockPattern();
        return TextUtils.equals(value1, value2);
    }
    public void clickOtherLogin(final FragmentActivity activity) {
        // The attempt count and lock flag are reset before logging out. Logout runs
        // asynchronously: the LogoutEvent and dialog hiding happen in doFinally, while navigation
        // and finish run immediately without waiting for it.
        getInstance(activity).resetPatternFailedTimes();
        CommonApplication.getApp().logout().doFinally(() -> {
            EventBus.getDefault().post(new LogoutEvent());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideTipsDialog();
            }
        }).subscribe();
        // Face lock sends the user to LoginSelectActivity instead of LoginActivity.
        if (SettingBean.getInstance().isLockFaceEnable()) {
            activity.startActivity(new Intent(activity, LoginSelectActivity.class));
        } else {
            LoginActivity.intent(activity).start();
        }
        activity.finish();
    }
    public int getAndDecreasePatternFailedTimes() {
        // Decrements and saves the remaining attempts and returns the new value: 5 becomes 4.
        // Nothing here stops the value from going below zero.
        int times = ConfigBean.getInstance().getInt("user_pattern_failed_time") - 1;
        ConfigBean.getInstance().config("user_pattern_failed_time", times, true);
        return times;
    }
    public boolean isLock() {
        // Without privacy agreement the store is not read and the result is false.
        boolean lock = false;
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            lock = MMKVExtension.Companion.memoryKV().getBoolean(context, KEY_LOCK, false);
        }
        return lock;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creating or resuming any activity clears the start-for-result flag, so it only survives
        // a background trip that happens straight after it was set.
        startForResultFlag(false);
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivityResumed(Activity activity) {
        startForResultFlag(false);
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    /**
     * Set in onAppBackground and cleared on the next onAppForeground, so it covers exactly one
     * return to the foreground.
     */
    private boolean skipLock = false;
    @Override
    public void onAppBackground(long duration) {
        if (!ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            return;
        }
        // The flag is raised through startForResultFlag(true). Seeing it here arms skipLock and
        // clears the flag so it is used once.
        boolean startForResult = MMKVExtension.Companion.memoryKV().getBoolean(context, KEY_REQUEST_START_RESULT, false);
        if (startForResult) {
            skipLock = true;
            startForResultFlag(false);
        }
    }
    @Override
    public void onAppForeground(@NonNull String className, long duration) {
        // Example: stored flag false and duration 90,000 gives lock true. An armed skipLock then
        // forces it back to false.
        boolean lock = isLock() || duration > THRESHOLD;
        if (skipLock) {
            lock = false;
        }
        skipLock = false;
        // Locking also needs MucSdk.canLogin() and a saved pattern; either being false cancels it.
        if (!MucSdk.canLogin() || !SettingBean.getInstance().isLockPatternSet()) {
            lock = false;
        }
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            // Storing the result keeps isLock true on later, shorter foreground returns until
            // resetPatternFailedTimes clears it.
            MMKVExtension.Companion.memoryKV().putBoolean(context, KEY_LOCK, lock);
        }
        if (lock) {
            startLockCheck(AppManager.getCurrentActivity());
        }
    }
    @Override
    public void onAppStartup() {
    }
    public void openPatternLock(List<PatternLockView.Dot> pattern) {
        // Only the MD5 of the encoded pattern is stored, and setting a pattern also marks it as
        // set and enabled.
        String md5String = MD5Util.getMd5(patternToString(pattern));
        SettingBean.getInstance().setLockPattern(md5String);
        SettingBean.getInstance().setLockPatternSet(true);
        SettingBean.getInstance().setLockPatternEnable(true);
    }
    public void resetLocalAuth() {
        // Unlike resetLocalAuthWithoutSkip, this also clears the skip-lock-pattern setting.
        // Otherwise both clear the same settings and counters.
        SettingBean.getInstance().setSkipLockPattern(false);
        SettingBean.getInstance().setLockPatternSet(false);
        SettingBean.getInstance().setLockPatternEnable(false);
        SettingBean.getInstance().setLockFingerprintEnable(false);
        SettingBean.getInstance().setLockPattern("");
        resetPatternFailedTimes();
    }
    public void resetLocalAuthWithoutSkip() {
        SettingBean.getInstance().setLockPatternSet(false);
        SettingBean.getInstance().setLockPatternEnable(false);
        SettingBean.getInstance().setLockFingerprintEnable(false);
        SettingBean.getInstance().setLockPattern("");
        resetPatternFailedTimes();
    }
    public void resetPatternFailedTimes() {
        // Clears the stored lock flag and restores the remaining attempts to 5.
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            MMKVExtension.Companion.memoryKV().putBoolean(context, KEY_LOCK, false);
        }
        ConfigBean.getInstance().config("user_pattern_failed_time", 5, true);
    }
    public void startForResultFlag(boolean value) {
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            MMKVExtension.Companion.memoryKV().putBoolean(context, KEY_REQUEST_START_RESULT, value);
        }
    }
    public void startInMainPage(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Checks the unlock page only when the intent's "from" extra is SPLASH or GUIDE. Other
        // sources, or a missing extra, do nothing.
        if (bundle != null && bundle.containsKey("from")) {
            MainFromType from = (MainFromType) bundle.getSerializable("from");
            if (from != null && (from == MainFromType.SPLASH || from == MainFromType.GUIDE)) {
                gotoUnlockPage(context);
            }
        }
    }
    public void startLockCheck(Activity activity) {
        // Three conditions must all hold: the activity is not filtered by apply, a pattern is set,
        // and the activity is not LockActivity itself, so the lock page never stacks on itself.
        if (!apply(activity.getClass().getSimpleName())
                && SettingBean.getInstance().isLockPatternSet()
                && !(activity instanceof LockActivity)) {
            gotoUnlockPage(activity);
        }
    }
    /**
     * Has the same signature as apply.
     */
    public interface Filter {
        boolean apply(String filterContext);
    }
}
