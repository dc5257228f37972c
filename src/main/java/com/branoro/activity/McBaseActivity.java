/*
 * Common base for the app's activities. It hooks the activity lifecycle into the app-lock state in
 * LockBean and resumes the IM session when no lock applies. It shows or hides a loading dialog in
 * response to EventBus events and supplies the app's tips dialog delegate. It also wraps created
 * views with Emojix and forwards exceptions to the app context for reporting.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.LockBean;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.ShowLoadingDialogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class McBaseActivity extends BaseActivity<ConnectApplication> implements LockBean.Filter {
    @Deprecated
    protected ConnectApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deprecated field is filled only after super.onCreate, so subclasses see null in it
        // before that call returns.
        application = ConnectApplication.getInstance();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // A request code of -1 is how the platform marks a plain start with no result, so only
        // genuine result requests set the LockBean flag.
        if (requestCode != -1) {
            LockBean.getInstance(this).startForResultFlag(true);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if (requestCode != -1) {
            LockBean.getInstance(this).startForResultFlag(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IM session is resumed only when apply returns false for this class name and the app
        // is logged into IM. Any exception from MIMClient.onResume is printed and swallowed, so
        // resume continues.
        if (!LockBean.getInstance(this).apply(getClass().getSimpleName())) {
            if (ConnectApplication.getInstance().isLoginIM()) {
                try {
                    MIMClient.onResume(MucSdk.uid(), MucSdk.empId(), MucSdk.accessToken());
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //展示或隐藏loading dialog框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingDialogEvent event) {
        if (event.isShow()) {
            // Show requests are ignored while the window lacks focus; hide requests always run, so
            // a dialog can always be dismissed.
            if (this.hasWindowFocus()) {
                showLoading(event.isCancelable());
            }
        } else {
            hideTipsDialog();
        }
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // A new delegate is built on every call, so none is cached between calls.
        return new McTipsDialogDelegate(this);
    }

    @Override
    public boolean apply(String s) {
        // This delegates to the same LockBean check that onResume runs, using whatever name the
        // caller passes.
        return LockBean.getInstance(this).apply(s);
    }

    // WebviewQrcodeHelper 切面在此方法执行后织入
    @Override
    protected void afterCreateView(@Nullable View view) {
        // Every view passed to afterCreateView is handed to Emojix.wrapView.
        Emojix.wrapView(view);
    }

    public void reportException(Throwable exception) {
        // Reporting goes through getAppContext, so it reaches the application's reportException
        // rather than handling the error here.
        getAppContext().reportException(exception);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
