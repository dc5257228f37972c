/*
 * A deprecated base activity that adds locale wrapping, EventBus wiring, notification clearing,
 * menu icon display and a loading dialog to RxAppCompatActivity. attachBaseContext routes the
 * context through LocaleHelper. onStart registers with EventBus once and then calls afterRegister,
 * while onDestroy unregisters and disposes compositeDisposable. onResume cancels the notification
 * whose id is the package name's hash, and a sticky ExitActionEvent finishes the activity.
 * showLoading and hideLoading post to the UI thread and share mDialog, which holds at most one
 * dialog and is cancelled on destroy.
 */
package com.branoro.commonui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.drarezo.util.LocaleHelper;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.R;
import com.branoro.commonui.actionbar.CustomActionBar;
import com.branoro.commonui.event.BaseEvent;
import com.branoro.commonui.event.ExitActionEvent;
import com.branoro.commonui.util.DialogUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BaseActivity extends RxAppCompatActivity {

    @Deprecated
    protected CompositeDisposable compositeDisposable;

    static {
        // Runs once per class load; a failure is only logged, so class initialisation still
        // completes.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception e) {
            Log.e(BaseActivity.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * true表示没有主题标题，false就表示有主题标题。
     */
    @Deprecated
    protected boolean noActionBar = false;
    protected boolean needMeasureTitleWidth = false;
    protected Context context;
    protected Activity activity;
    protected CommonApplication application;

    FragmentManager fragmentManager;

    /**
     * The single loading dialog; it is touched only inside runOnUiThread runnables and in
     * onDestroy, so all access stays on the main thread.
     */
    private Dialog mDialog;
    private ActionBar sysActionBar;
    private CustomActionBar actionBar;
    /**
     * True from onResume until onStop.
     */
    private boolean mResume = false;

    private void clearNotification(Context context) {
        // The id is the package name's String hash, so only a notification posted under that exact
        // id is cancelled and others remain.
        int hashCode = context.getPackageName().hashCode();
        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(hashCode);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void afterRegister(){}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A sticky subscription means the last BaseEvent posted before registration is delivered, on
     * the main thread, as soon as register runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ExitActionEvent baseEvent) {
        // Because the subscription is sticky, an ExitActionEvent still held by EventBus also
        // finishes any activity that registers later, not only those alive when it was posted.
        finish();
    }

    /**
     * Keyboard callback
     *
     * @param keyCode keyCode
     * @param event   event
     * @return is need to distribute
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an action bar, every key goes to the superclass; without one, the menu key is
        // reported as consumed so no menu opens, and other keys still go to the superclass.
        boolean closeMenu = false;
        if (hasActionbar()) { //有标题区域(ActionBar)
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                closeMenu = true;
            } else {
                closeMenu = super.onKeyDown(keyCode, event);
            }
        }
        return closeMenu;
    }

    // enable menu item icon
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if ((featureId == Window.FEATURE_ACTION_BAR || featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR) && menu != null) {
            // The check on the class simple name keeps reflection to MenuBuilder; any failure is
            // only printed, and the menu opens without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown unless a subclass overrides this.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A non-null custom action bar suppresses the system options menu by returning false here.
        if (actionBar != null) {
            return false;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mResume = true;
        clearNotification(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public boolean hasActionbar() {
        return !noActionBar;
    }


    @Override
    protected void onStop() {
        super.onStop();
        mResume = false;
    }

    @ColorRes
    public int getStatusBarColor(){
        return 0;
    }

    protected boolean isOverlay(){
        return false;
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // The mask touches only the translucent-status bit, leaving every other window flag as
            // it was; the change takes effect once written back through setAttributes.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        // Pending subscriptions are disposed before the references are cleared, and EventBus is
        // unregistered before super.onDestroy.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        context = null;
        activity = null;
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
        sysActionBar = null;
        actionBar = null;
        application = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart repeats each time the activity returns from the stopped state, while
        // registration lasts until onDestroy; EventBus throws on a double register. So
        // afterRegister runs only on the first onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            afterRegister();
        }
    }

    @Nullable
    public ActionBar getSysActionBar() {
        return sysActionBar;
    }

    public CustomActionBar getCustomActionBar() {
        return actionBar;
    }

    @LayoutRes
    public int getCustomActionBarLayout(){
        return R.layout.view_common_custom_actionbar;
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * No message is passed, leaving DialogUtil to decide what the dialog shows.
     */
    public void showLoading(boolean isCancel) {
        showLoading(null, isCancel);
    }

    public void showLoading(final String msg, final boolean isCancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no dialog, so a late call from a background task does
                // nothing.
                if (!isFinishing()) {
                    // Any existing dialog is replaced, so each call shows a dialog
                    // built with its own message.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }

                    if (mDialog == null) {
                        mDialog = DialogUtil.showDialog(BaseActivity.this, msg);
                    }

                    // The flags apply only to a dialog not yet showing: isCancel governs the back
                    // key, while touches outside never cancel it.
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.setCancelable(isCancel);
                        mDialog.setCanceledOnTouchOutside(Boolean.FALSE);
                        mDialog.show();
                    }
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog that exists but is not showing is left in mDialog; the next showLoading
                // dismisses and replaces it.
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
    }
    public void onRightTextClick(){}
}
