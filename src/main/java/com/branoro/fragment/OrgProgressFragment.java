/*
 * Shows a modal progress dialog for an organization sync, driven by EventBus events. The fragment
 * registers with the default bus in onCreate and unregisters in onDestroy. While registered, each
 * SyncOrganizationEvent with positive progress animates the bar and percentage toward the new
 * value and replaces the tip text. A HideSyncLoadingEvent dismisses the dialog and clears the
 * organization user cache. Views are looked up only in onCreateDialog, so the update methods check
 * them for null and do nothing before then. Showing the dialog through show also starts a marquee
 * that advances every three seconds.
 */
package com.branoro.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.drarezo.base.LifecycleDialogFragment;
import com.drarezo.contacts.R;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.widget.AdvTextSwitcher;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrgProgressFragment extends LifecycleDialogFragment {
    /**
     * Used as the fragment tag by show(FragmentManager).
     */
    private static final String TAG;

    static {
        AppMethodBeat.i(66774);
        TAG = OrgProgressFragment.class.getSimpleName();
        AppMethodBeat.o(66774);
    }

    private ProgressBar progressView;
    private TextView progressTv;
    private TextView tips;
    private AdvTextSwitcher marquee;
    /**
     * Holds the running progress animation so that a newer update can cancel it first.
     */
    private ValueAnimator mAnimator;

    public static OrgProgressFragment newInstance() {
        AppMethodBeat.i(66761);
        OrgProgressFragment fragment = new OrgProgressFragment();
        AppMethodBeat.o(66761);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(66762);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        AppMethodBeat.o(66762);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(66763);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView. The bar starts at zero and the marquee gets its texts before the dialog is
        // built.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.contacts_layout_progress_dialog,null);
        progressView = root.findViewById(R.id.progress);
        progressTv = root.findViewById(R.id.progress_tv);
        tips = root.findViewById(R.id.tips);
        marquee = root.findViewById(R.id.marquee);
        marquee.setTexts(getResources().getStringArray(R.array.marquee));
        progressView.setProgress(0);
        Dialog dialog = new AlertDialog.Builder(getContext(),R.style.org_sync_dialog)
                .setView(root)
                .create();
        // An outside tap cannot dismiss the dialog in the middle of a sync.
        dialog.setCanceledOnTouchOutside(false);
        AppMethodBeat.o(66763);
        return dialog;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(66764);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AppMethodBeat.o(66764);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        AppMethodBeat.i(66768);
        // dismissAllowingStateLoss lets the event close the dialog even after the host has saved
        // its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
        OrganizationUserDao.getInstance().clearCache();
        AppMethodBeat.o(66768);
    }

    public final void show(FragmentManager manager) {
        AppMethodBeat.i(66770);
        show(manager, TAG);
        AppMethodBeat.o(66770);
    }

    public void startMarquee() {
        AppMethodBeat.i(66765);
        // Emits a tick every three seconds off the main thread. observeOn moves each tick to the
        // main thread before the marquee view is touched, and the subscription passes through the
        // base class's bindToLifecycle. Errors are only logged.
        Flowable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AppMethodBeat.i(65048);
                        // Covers ticks that arrive before onCreateDialog has set the view.
                        if (marquee != null) {
                            marquee.next();
                        }
                        AppMethodBeat.o(65048);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppMethodBeat.i(62612);
                        MLog.e(throwable);
                        AppMethodBeat.o(62612);
                    }
                });
        AppMethodBeat.o(66765);
    }

    public void updateDescription(String description) {
        AppMethodBeat.i(66767);
        if (tips != null) {
            tips.setText(description);
        }
        AppMethodBeat.o(66767);
    }

    public void updateProgress(int progress) {
        AppMethodBeat.i(66766);
        if (progressView != null) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Animates from the bar's current value instead of jumping. Any earlier animation is
            // cancelled first, so two animators never write the bar at once, and the new one
            // starts where the old one stopped. A lower target animates downward.
            mAnimator = ValueAnimator.ofInt(progressView.getProgress(), progress);
            // Targets above 75 get 15000 ms and others 3000 ms. For example, from 40 an update to
            // 80 takes 15 seconds, while an update to 60 takes 3 seconds.
            mAnimator.setDuration(progress > 75 ? 15000 : 3000);
            mAnimator.setInterpolator(new FastOutLinearInInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AppMethodBeat.i(66958);
                    int animatedValue = (int) animation.getAnimatedValue();
                    progressView.setProgress(animatedValue);
                    // Formats the whole number followed by a percent sign, so 42 becomes "42%".
                    progressTv.setText(String.format(Locale.getDefault(), "%d%%", animatedValue));
                    AppMethodBeat.o(66958);
                }
            });
            mAnimator.start();
        }
        AppMethodBeat.o(66766);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        AppMethodBeat.i(66771);
        try {
            super.show(manager, tag);
            startMarquee();
        } catch (Exception e) {
            e.printStackTrace();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
        AppMethodBeat.o(66771);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncOrganizationEvent event) {
        AppMethodBeat.i(66769);
        // Events with progress of zero or below are ignored entirely, including their description.
        // The description is a string resource id that getString resolves.
        if (event.getProgress() > 0) {
            updateProgress(event.getProgress());
            updateDescription(getString(event.getDescription()));
        }
        AppMethodBeat.o(66769);
    }
}
