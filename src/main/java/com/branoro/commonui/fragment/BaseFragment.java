/*
 * Base fragment that joins an RxLifecycle fragment to EventBus and to a shared loading dialog.
 * onCreate caches the activity and context, onStart registers with the default EventBus, and
 * onDestroyView unregisters and hides the dialog. onDestroy disposes the CompositeDisposable.
 * showLoading and hideLoading both post to the activity's UI thread and share the single mDialog
 * field, which onDetach cancels.
 */
package com.branoro.commonui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.FragmentActivity;

import com.branoro.commonui.util.DialogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends RxFragment {
    @Deprecated
    private CompositeDisposable compositeDisposable;

    protected Context mContext;
    private Dialog mDialog;
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so addDisposable must not be called before onCreate.
        compositeDisposable = new CompositeDisposable();
        mActivity = getActivity();
        mContext = getContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run several times while the view lives, but unregistering only happens in
        // onDestroyView. EventBus throws when an object is registered twice, and this check
        // prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Deprecated
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that showLoading and hideLoading do nothing once the fragment is detached.
        mActivity = null;
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isLoading() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(final boolean cancel) {
        if (mActivity != null && ! mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A dialog that is already showing is dismissed and replaced, so each call
                    // shows a fresh dialog with the new cancel flag.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (mDialog == null) {
                        mDialog = DialogUtil.showDialog(mActivity);
                    }
                    if (mDialog != null) {
                        if (!mDialog.isShowing()) {
                            // cancel controls only the back key; touches outside never close the
                            // dialog.
                            mDialog.setCancelable(cancel);
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                        }
                    }
                }
            });
        }
    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(int event) {
    }
}
