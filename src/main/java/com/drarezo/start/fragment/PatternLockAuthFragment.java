/*
 * Runs the pattern-lock screen, which ends the host activity with RESULT_OK and an "unlock" extra
 * after a matching pattern or a passed fingerprint check. onCreateView inflates and binds the
 * views. onViewCreated then configures the lock grid, wires throttled click streams and loads the
 * account avatar. Each wrong pattern lowers a retry count held by LockBean; when it reaches zero,
 * local auth is reset, logout starts and a blocking dialog sends the user to LoginActivity. The
 * forget and change-account links open confirmation dialogs that either leave for login or hand
 * off to LockBean.
 */
package com.drarezo.start.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.LogoutEvent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PatternLockAuthFragment extends BaseFragment {
    /**
     * Avatar image; tapping it only writes a debug log.
     */
    @BindView(R.id.pattern_login_image)
    AppCompatImageView headerIV;
    @BindView(R.id.pattern_login_tip)
    AppCompatTextView tipTV;
    @BindView(R.id.patter_lock_view)
    PatternLockView lockView;
    @BindView(R.id.fingerprint)
    AppCompatTextView fingerprintTV;
    @BindView(R.id.pattern_login_forget)
    AppCompatTextView forgetTV;
    @BindView(R.id.pattern_login_change)
    AppCompatTextView changeTV;
    @BindView(R.id.fingerprint_layout)
    RelativeLayout fingerprintLayout;


    /**
     * Creates the fragment with no arguments; its state is read from LockBean, SettingBean and
     * MucSdk once the view exists.
     */
    public static PatternLockAuthFragment newInstance() {
        AppMethodBeat.i(49630);
        PatternLockAuthFragment f = new PatternLockAuthFragment();
        AppMethodBeat.o(49630);
        return f;
    }


    /**
     * Returns true on every back press without checking any state.
     */
    @Override
    public boolean onBackPressed(){
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(49632);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(49632);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(49634);
        View view = inflater.inflate(R.layout.fragment_pattern_login, container, false);
        // Views are bound here, before onViewCreated uses lockView, headerIV and the other fields;
        // binding any later would leave them null at that point.
        ButterKnife.bind(this, view);
        AppMethodBeat.o(49634);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(49636);
        super.onViewCreated(view, savedInstanceState);
        initPatternLockView();
        // Each click stream uses throttleFirst, so only the first tap in any 1-second window
        // passes, and a quick double tap opens one dialog or prompt; bindToLifecycle ties each
        // subscription to this fragment's lifecycle.
        RxView.clicks(headerIV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(49669);
                MLog.d("Click head");
                AppMethodBeat.o(49669);
            }
        });
        // When fingerprint unlock is enabled in settings, the prompt opens at once, and tapping
        // the layout can reopen it after it is dismissed.
        if (SettingBean.getInstance().isLockFingerprintEnable()) {
            RxView.clicks(fingerprintLayout).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    AppMethodBeat.i(49668);
                    authFingerprint();
                    AppMethodBeat.o(49668);
                }
            });
            authFingerprint();
        } else {
            // INVISIBLE rather than GONE, so the layout keeps its space when fingerprint unlock is
            // off.
            fingerprintLayout.setVisibility(View.INVISIBLE);
        }

        RxView.clicks(forgetTV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(49666);
                forgotPatterLock();
                AppMethodBeat.o(49666);
            }
        });
        RxView.clicks(changeTV).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(49665);
                changeAccount();
                AppMethodBeat.o(49665);
            }
        });
        // Loads the current account's avatar into headerIV, keyed by MucSdk.uid().
        GlideUtil.createContactHead(headerIV, MucSdk.uid());
        AppMethodBeat.o(49636);
    }

    /**
     * Shows FingerprintDialogFragment on the host activity. Only onSuccess acts: it calls
     * FingerprintHelper.open() and then unlocks, so a failed attempt leaves the pattern screen in
     * place.
     */
    private void authFingerprint() {
        AppMethodBeat.i(49639);
        FingerprintDialogFragment
                .newInstance()
                .listener(new FingerprintDialogFragment.IdentifyListener() {
                    @Override
                    public void onSuccess() {
                        AppMethodBeat.i(80640);
                        FingerprintHelper.open();
                        unlock();
                        AppMethodBeat.o(80640);
                    }

                    @Override
                    public void onFailed() {

                    }
                })
                .show(getActivity());
        AppMethodBeat.o(49639);
    }


    /**
     * Sets up a 3x3 grid with the path drawn (stealth off), haptics and input on, starting in
     * CORRECT mode; after that, each completed pattern is checked against LockBean.
     */
    private void initPatternLockView() {
        AppMethodBeat.i(49642);
        lockView.setDotCount(3);
        lockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_dot_selected_size));
        lockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_path_width));
        lockView.setAspectRatioEnabled(true);
        lockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        lockView.setDotAnimationDuration(150);
        lockView.setPathEndAnimationDuration(100);
        lockView.setInStealthMode(false);
        lockView.setTactileFeedbackEnabled(true);
        lockView.setInputEnabled(true);
        RxPatternLockView.patternComplete(lockView).compose(this.bindToLifecycle()).subscribe(new Consumer<PatternLockCompleteEvent>() {
            @Override
            public void accept(PatternLockCompleteEvent event) throws Exception {
                AppMethodBeat.i(49662);
                // Patterns of two or fewer dots are rejected before any check. For example, a
                // 2-dot swipe shows the minimum-length toast and clears the grid without using up
                // a retry.
                if (event.getPattern() == null || event.getPattern().size() <= 2) {
                    ToastUtils.showShort(getContext(), R.string.p_start_pattern_lock_set_3);
                    lockView.clearPattern();
                    AppMethodBeat.o(49662);
                    return;
                }
                if (LockBean.getInstance(getContext()).authPatternLock(event.getPattern())) {
                    //Chose to unlock
                    lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    unlock();
                } else {
                    tipTV.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.R06));
                    // The returned count is shown as the retries left, and a negative value is
                    // clamped to 0 so the message never shows a negative number. Example: a return
                    // of 1 shows 1 and clears the grid after a delay, while 0 or -1 shows 0 and
                    // opens the error dialog.
                    int leftTimes = LockBean.getInstance(getContext()).getAndDecreasePatternFailedTimes();
                    if (leftTimes < 0) {
                        leftTimes = 0;
                    }
                    tipTV.setText(getString(R.string.p_start_pattern_login_failed, leftTimes));
                    lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    if (leftTimes <= 0) {
                        showPatternErrorDialog();
                    } else {
                        // Clears the grid 200 ms later on the current thread's looper, so the
                        // WRONG path stays visible briefly before the next try.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(49663);
                                lockView.clearPattern();
                                AppMethodBeat.o(49663);
                            }
                        }, 200);

                    }

                }
                AppMethodBeat.o(49662);
            }
        });
        AppMethodBeat.o(49642);
    }


    /**
     * Asks for confirmation in a non-cancelable McDialogFragment. On OK, LockBean.clickOtherLogin
     * receives the host activity and handles the switch; Cancel just closes the dialog.
     */
    private void changeAccount() {
        AppMethodBeat.i(49649);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_change_account_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            AppMethodBeat.i(49655);
            LockBean.getInstance(getContext()).clickOtherLogin(getActivity());
            AppMethodBeat.o(49655);
        });
        McDialogFragment dialogFragment = McDialogFragment.newInstance(builder.create());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager());
        AppMethodBeat.o(49649);
    }

    /**
     * On OK, it clears local auth, starts logout without waiting, posts LogoutEvent, opens
     * LoginActivity and finishes the host activity. finish() comes last because the steps before
     * it need getActivity().
     */
    private void forgotPatterLock() {
        AppMethodBeat.i(49651);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_forget_password_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            AppMethodBeat.i(49654);
            LockBean.getInstance(getContext()).resetLocalAuth();
            logout();
            EventBus.getDefault().post(new LogoutEvent());
            LoginActivity.intent(getActivity()).start();
            getActivity().finish();
            AppMethodBeat.o(49654);
        });
        McDialogFragment dialogFragment = McDialogFragment.newInstance(builder.create());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager());
        AppMethodBeat.o(49651);
    }

    /**
     * Local auth is reset and logout starts before the dialog appears. The dialog is not
     * cancelable, so it closes only with OK, which navigates to login.
     */
    private void showPatternErrorDialog() {
        AppMethodBeat.i(49646);
        // Uses resetLocalAuthWithoutSkip, where the forget path uses resetLocalAuth.
        LockBean.getInstance(getContext()).resetLocalAuthWithoutSkip();
        logout();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(com.branoro.wrap.R.string.lock_tip_error);
        builder.setMessage(com.branoro.wrap.R.string.lock_tip_pattern_error_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
            AppMethodBeat.i(49657);
            EventBus.getDefault().post(new LogoutEvent());
            LoginActivity.intent(getActivity()).start();
            getActivity().finish();
            AppMethodBeat.o(49657);
        });
        // Shown directly with show(), not wrapped in McDialogFragment as the other dialogs are.
        builder.create().show();
        AppMethodBeat.o(49646);
    }

    /**
     * Resets the stored failed-pattern count, returns RESULT_OK with extra "unlock" set to true,
     * and finishes the host activity; the fragment must be attached for getActivity() to work.
     */
    private void unlock() {
        AppMethodBeat.i(49637);
        LockBean.getInstance(getContext()).resetPatternFailedTimes();
        Intent intent = new Intent();
        intent.putExtra("unlock", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        AppMethodBeat.o(49637);
    }

    /**
     * 登出
     */
     private void logout() {
         AppMethodBeat.i(49644);
         // The logout stream is subscribed here without waiting. doFinally runs on completion,
         // error or disposal and hides the host's tips dialog. The instanceof check is false when
         // getActivity() is null, so a detached fragment skips the hide instead of crashing.
         CommonApplication.getApp().logout()
                 .doFinally(()->{
                     AppMethodBeat.i(49659);
                     if (getActivity() instanceof BaseActivity) {
                         ((BaseActivity)getActivity()).hideTipsDialog();
                     }
                     AppMethodBeat.o(49659);
                 })
                 .subscribe();
         AppMethodBeat.o(49644);
    }
}
