/*
 * Offers an in-app upgrade: an UpdateAppEvent received while resumed triggers a version check on
 * the io scheduler, and a newer version opens a confirm prompt through McDialogFragment.
 * Confirming starts a download task with a radial progress dialog, which the main-thread EventBus
 * handlers then update, dismiss, or close with an APK install. isUpdateDialogShow stops a second
 * check from stacking another prompt while one is open.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.util.DialogUtil;
import com.branoro.commonui.widget.RadialProgressWidget;
import com.branoro.connect.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.map.sdk.util.SystemUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUpdateFragment extends RxFragment {
    /**
     * Null until the user confirms a download, which is why every event handler checks it before
     * use.
     */
    private Dialog mProgressDialog;
    /**
     * Set when a prompt is built and cleared by the McDialogFragment dismiss listener; the filter
     * in checkForUpgrade reads it.
     */
    private boolean isUpdateDialogShow = false;

    public AppUpdateFragment() {
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(97105);
        super.onAttach(context);
        // Handlers run only between attach and detach; register and unregister must stay paired
        // because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        AppMethodBeat.o(97105);
    }

    @Override
    public void onDetach() {
        AppMethodBeat.i(97106);
        super.onDetach();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(97106);
    }

    private void checkForUpgrade() {
        AppMethodBeat.i(97113);
        // bindToLifecycle disposes the request when the fragment's lifecycle ends, so a late reply
        // cannot open a prompt on a fragment that is gone.
        MapSDK.provideMapRestClient(getContext()).checkUpdate()
                .subscribeOn(Schedulers.io())
                .filter(result -> {
                    AppMethodBeat.i(97131);
                    // Null, failed or empty results, and any result arriving while a prompt is
                    // open, are dropped and never reach onSuccess.
                    boolean resulta = result != null && result.isSuccess() && result.getData() != null && !isUpdateDialogShow;
                    AppMethodBeat.o(97131);
                    return resulta;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new MapObserver<Result<CheckUpdate>>() {
                    @Override
                    public void onSuccess(@NonNull Result<CheckUpdate> data) throws Exception {
                        AppMethodBeat.i(67059);
                        showDownloadDialog(data.getData().getLatestVersion());
                        AppMethodBeat.o(67059);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(67062);
                        MLog.e(e);
                        AppMethodBeat.o(67062);
                    }
                });
        AppMethodBeat.o(97113);
    }

    /**
     * 显示更新提示框
     *
     * @param newVersionInfo 最新版本
     */
    private void showDownloadDialog(final VersionInfo newVersionInfo) {
        AppMethodBeat.i(97116);
        // The SDK's version record is refreshed even when there is no newer version; only a true
        // hasNewVersion() goes on to the prompt.
        MamSdk.refreshAppVersion(newVersionInfo);
        if (newVersionInfo != null && newVersionInfo.hasNewVersion()) {
            isUpdateDialogShow = true;
            String msg = String.format(getString(R.string.tips_version_update), newVersionInfo.getVersion());
            msg += "\n" + newVersionInfo.getReleaseNote();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dialog_tips)
                    .setMessage(msg)
                    .setOnCancelListener(dialog -> isUpdateDialogShow = false)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                        AppMethodBeat.i(97126);
                        // The APK name uses MamSdk.appVersion(), read after refreshAppVersion
                        // above was handed the new info.
                        final String fileName = "com_branoro_connect_out_v" + MamSdk.appVersion().getVersion() + ".apk";
                        final BaseDownloadTask task = MapSDK.getUpdateAppTask(newVersionInfo.getBundle(), URL.CACHE_PATH, fileName);
                        mProgressDialog = DialogUtil.showRadialProgressDialog(getActivity(), newVersionInfo.getVersion());
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        // A forced update makes the progress dialog impossible to dismiss;
                        // otherwise cancelling pauses the task instead of discarding it.
                        mProgressDialog.setCancelable(!newVersionInfo.isForceUpdate());
                        mProgressDialog.setOnCancelListener(dialog1 -> {
                            AppMethodBeat.i(97128);
                            task.pause();
                            AppMethodBeat.o(97128);
                        });
                        mProgressDialog.show();
                        task.start();
                        AppMethodBeat.o(97126);
                    })
                    .setCancelable(false);


            // With a forced update only the positive button exists and the prompt is
            // non-cancelable, so it closes only by starting the download.
            if (!newVersionInfo.isForceUpdate()) {
                builder.setNegativeButton(com.branoro.wrap.R.string.cancel, null);
            }

            // Clears the flag whichever button closed the prompt, so a later UpdateAppEvent can
            // prompt again.
            McDialogFragment mcDialogFragment = McDialogFragment.newInstance(builder.create(), dialog -> isUpdateDialogShow = false);
            mcDialogFragment.setCancelable(false);
            mcDialogFragment.show(getFragmentManager());
        }
        AppMethodBeat.o(97116);
    }

    /**
     * 有新的版本需要更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        AppMethodBeat.i(97108);
        // Events arriving while the fragment is not resumed are dropped, not deferred.
        if (isResumed()) {
            checkForUpgrade();
        }
        AppMethodBeat.o(97108);
    }

    /**
     * 刷新下载进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshAppUpdateProgressEvent event) {
        AppMethodBeat.i(97118);
        // Integer.MIN_VALUE marks failure, values up to 100 are a percentage and anything above
        // 100 means complete; e.g. 42 sets the ring to 42, while 101 dismisses the dialog and
        // installs event.getPath().
        if (event.getProgress() == Integer.MIN_VALUE) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            MLog.d("download fail");
        } else if (event.getProgress() <= 100) {
            if (mProgressDialog != null) {
                // Shows the dialog again if a cancel or interruption dismissed it and progress has
                // resumed.
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                RadialProgressWidget feedsHorizontalView = mProgressDialog.findViewById(com.branoro.news.R.id.radial_view);
                feedsHorizontalView.setCurrentValue(event.getProgress());
                feedsHorizontalView.invalidate();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            MLog.d("download complete");
            MLog.d(event.getPath());
            SystemUtil.installApk(getActivity(), event.getPath());
        }
        AppMethodBeat.o(97118);
    }

    /**
     * 下载中断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        AppMethodBeat.i(97121);
        // Only dismisses; the instance stays in the field, so a later progress event can reopen
        // it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        AppMethodBeat.o(97121);
    }

}
