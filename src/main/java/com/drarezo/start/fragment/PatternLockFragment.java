/*
 * Lets the user draw an unlock pattern twice on a 3x3 grid and, when both drawings match, saves it
 * through LockBean. The first complete drawing with more than two dots is kept in dots and shown
 * in the small preview view. The second drawing is compared against it, and a mismatch resets both
 * so the user starts over. The mode read in onCreate picks the exits: mode 2 offers fingerprint
 * setup after success and sends finishes to the main screen, while other modes just close the
 * activity. A force flag in the arguments turns the cancel text into logout and a return to login.
 */
package com.drarezo.start.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.fragment.McDialogFragment;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 设置、修改手势密码
 */
public class PatternLockFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes the mode under and onCreate reads back with getInt, so
     * a bundle without this entry yields mode 0.
     */
    private static final String KEY_SET = "mode";

    @BindView(R.id.cancel)
    TextView mCancelTV;
    /**
     * Small view that follows the drawing during the first attempt, then keeps showing the
     * accepted first pattern while the user repeats it.
     */
    @BindView(com.branoro.connect.R.id.pattern_pre)
    PatternLockView mPatternPreView;
    @BindView(com.branoro.connect.R.id.patter_lock_view)
    PatternLockView mPatternLockView;
    @BindView(com.branoro.connect.R.id.patter_lock_view_msg)
    TextView mMsgTV;


    /**
     * Set once in onCreate from the arguments. Modes 2 and 3 enable the cancel text, and mode 2
     * also leads to the fingerprint offer and the main screen.
     */
    private int mode;
    /**
     * First accepted pattern, where null means the user is still on the first drawing. It is set
     * when a first drawing has more than two dots and set back to null 200 ms after a mismatched
     * second drawing.
     */
    private List<PatternLockView.Dot> dots;

    /**
     * Assigned only when the user accepts the fingerprint offer; once assigned, onBackPressed
     * consumes every back press.
     */
    private FingerprintDialogFragment fingerprintDialogFragment;//指纹绑定弹窗


    /**
     * Common exit once setup is over: mode 2 opens the main screen, and any other mode just closes
     * the hosting activity.
     */
    private void finishPage() {
        if(mode == 2) {
            goToMain();
        }else {
            getActivity().finish();
        }
    }

    /**
     * Starts MainActivity marked as coming from login, then finishes the current activity so it is
     * no longer on the back stack.
     */
    @McAspect
    private void goToMain() {
        MainActivity.intent(getActivity()).from(MainFromType.LOGIN).start();
        getActivity().finish();
    }

    /**
     * Shows the given message resource, coloured A06 on success and R06 on failure.
     */
    private void showPatternMsg(int msgId, boolean success) {
        mMsgTV.setText(msgId);
        mMsgTV.setTextColor(ContextCompat.getColor(getContext(), success ? com.branoro.news.R.color.A06 : com.branoro.news.R.color.R06));
    }

    /**
     * Asks FingerprintHelper for the device state, bound to the fragment lifecycle, and either
     * exits through finishPage or offers to turn on fingerprint unlock.
     */
    private void showSuccessDialog() {
        FingerprintHelper.checkIdentify(getContext())
                .compose(this.<FingerprintHelper.CheckResult>bindToLifecycle())
                .subscribe(result -> {
                    // Checked in order: no usable hardware first, then hardware with no enrolled
                    // fingerprint, both of which exit at once; only a still-attached activity gets
                    // the dialog.
                    if(!result.isHardwareEnable) {
                        //设备不支持指纹或未开启屏幕锁定密码
                        finishPage();
                    } else if(result.isHardwareEnable && !result.isRegisteredFingerprint) {
                        //设备已开启指纹，但未注册指纹
                        finishPage();
                    }else if(getActivity() != null) {
                        // The dialog cannot be cancelled. Accepting opens the fingerprint check,
                        // and declining starts MainActivity with the login origin and finishes
                        // this activity.
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(com.branoro.connect.R.string.p_start_pattern_success_title)
                                .setMessage(com.branoro.connect.R.string.p_start_pattern_success_content)
                                .setPositiveButton(com.branoro.connect.R.string.p_start_pattern_success_ok, (d, w) -> {
                                    // Both outcomes of the fingerprint check end in finishPage;
                                    // only success first turns the fingerprint switch on.
                                    fingerprintDialogFragment = FingerprintDialogFragment.newInstance().listener(new FingerprintDialogFragment.IdentifyListener() {
                                        @Override
                                        public void onSuccess() {
                                            //指纹验证通过 开启指纹开关
                                            FingerprintHelper.open();
                                            finishPage();
                                        }

                                        @Override
                                        public void onFailed() {
                                            finishPage();
                                        }
                                    });
                                    fingerprintDialogFragment.show(getActivity());
                                })
                                .setNegativeButton(com.branoro.connect.R.string.p_start_pattern_success_cancel, (d, w) -> {
                                    //如果选择稍后，则直接进入主页
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.putExtra("from", MainFromType.LOGIN);
                                    startActivity(intent);
                                    getActivity().finish();
                                }).setCancelable(false).create();
                        // The dialog buttons exist only once it is shown, so the negative button's
                        // 20dp side margins are set in the show listener; the null check covers a
                        // dialog without that button.
                        dialog.setOnShowListener(d -> {
                            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            if(cancel != null) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                int margin = SizeUtils.dp2px(getContext(), 20);
                                params.setMargins(margin, 0, margin, 0);
                                cancel.setLayoutParams(params);
                            }
                        });
                        // The AlertDialog is wrapped in McDialogFragment and shown through the
                        // activity's fragment manager, with the wrapper made non-cancelable as
                        // well.
                        McDialogFragment dialogFragment = McDialogFragment.newInstance(dialog);
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getActivity().getSupportFragmentManager());
                    }
                });
    }

    /**
     * Handles the cancel text. Mode 3 closes the activity, mode 2 asks for confirmation and goes
     * to the main screen only on the positive answer (the negative answer just dismisses), and
     * other modes do nothing.
     */
    private void skip() {
        if(mode == 3) {
            getActivity().finish();
        } else if(mode == 2) {
            McDialogFragment dialogFragment = McDialogFragment.newInstance(
                    new AlertDialog.Builder(getActivity())
                            .setMessage(com.branoro.connect.R.string.p_start_pattern_skip_msg)
                            .setPositiveButton(com.branoro.connect.R.string.p_start_pattern_skip_ok, (d, w) -> goToMain())
                            .setNegativeButton(com.branoro.connect.R.string.p_start_pattern_skip_continue, null)
                            .setCancelable(false)
                            .create()
            );
            dialogFragment.setCancelable(false);
            dialogFragment.show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Stores only the mode in the arguments, so the force flag read in onViewCreated is false
     * unless a caller adds it to the same bundle.
     */
    public static PatternLockFragment newInstance(int set) {
        PatternLockFragment fragment = new PatternLockFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_SET, set);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Consumes the back press once the fingerprint dialog has been created; before that the base
     * handling applies.
     */
    @Override
    public boolean onBackPressed() {
        if(fingerprintDialogFragment != null) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt(KEY_SET);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_pattern_lock, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With force set, the cancel text logs out instead of skipping. A loading indicator shows,
        // and whether logout succeeds or fails, doFinally opens the login screen and hides the
        // indicator.
        boolean isForce = getArguments() != null && getArguments().getBoolean("force", false);
        if(isForce) {
            mCancelTV.setText(com.branoro.connect.R.string.p_start_cancel_login);
            // throttleFirst keeps only the first click in each one-second window, so a double tap
            // cannot start two logouts.
            RxView.clicks(mCancelTV)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(o -> {
                        showLoading();
                        CommonApplication.getApp().logout()
                                .doFinally(() -> {
                                    LoginActivity.intent(getContext()).start();
                                    hideTipsDialog();
                                }).subscribe();
                    });
        } else {
            // Without force, the cancel text gets a click handler only in modes 2 and 3; in other
            // modes it keeps its layout text and does nothing.
            if(mode == 3 || mode == 2) {
                mCancelTV.setText(R.string.cancel);
                RxView.clicks(mCancelTV)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .compose(this.<Object>bindToLifecycle())
                        .subscribe(o -> skip());
            }
        }

        // Sets up a 3x3 grid with a 2:1 aspect ratio, a visible path, haptic feedback and input
        // on, starting in the correct state.
        mPatternLockView.setDotCount(3);
        mPatternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), com.branoro.connect.R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), com.branoro.connect.R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        mPatternLockView.setAspectRatio(2);
        mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);

        // Pattern events drive a two-step flow keyed on dots. While dots is null the preview
        // follows the drawing, and each completed drawing is either stored as the first attempt or
        // checked against it.
        RxPatternLockView.patternChanges(mPatternLockView)
                .compose(this.<PatternLockCompoundEvent>bindToLifecycle())
                .subscribe(event -> {
                    if(event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_STARTED) {
                        //Starting of the Pattern

                    } else if(event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_PROGRESS) {
                        //In Progress of the Pattern
                        if(dots == null) {
                            mPatternPreView.setPattern(PatternLockView.PatternViewMode.CORRECT, event.getPattern());
                        }
                    } else if(event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_COMPLETE) {
                        //Complete of the Pattern
                        if(event.getPattern() == null || event.getPattern().isEmpty()) {
                            // An empty completed drawing is ignored, with no message and no
                            // clearing.
                            return;
                        }

                        // A first drawing needs at least three dots. For example, two dots shows
                        // the set_3 error and leaves dots null, while four dots are stored, pinned
                        // in the preview and followed by the set_again prompt. Either way the main
                        // grid is cleared for the next drawing.
                        if(dots == null) {
                            List<PatternLockView.Dot> res = event.getPattern();
                            //第一次选择长度必须大于2
                            if(res.size() > 2) {
                                dots = res;
                                mPatternPreView.setPattern(PatternLockView.PatternViewMode.CORRECT, dots);
                                showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_again, true);
                            } else {
                                showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_3, false);
                            }
                            mPatternLockView.clearPattern();
                        } else {
                            //设置第二次
                            if(TextUtils.equals(PatternLockUtils.patternToString(mPatternLockView, event.getPattern()),
                                    PatternLockUtils.patternToString(mPatternLockView, dots))) {
                                // Both patterns are turned into strings against the main view and
                                // compared, so only the same dots in the same order match. On a
                                // match the pattern is saved through LockBean; mode 2 waits 200 ms
                                // before the fingerprint offer, and other modes finish at once.
                                mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                                LockBean.getInstance(getContext()).openPatternLock(event.getPattern());
                                if(mode == 2) {
                                    new Handler().postDelayed(() -> showSuccessDialog(), 200);
                                }else {
                                    finishPage();
                                }
                            } else {
                                // On a mismatch the grid shows the wrong state for 200 ms, then
                                // dots, the preview and the grid are all reset, so the next
                                // drawing counts as a new first pattern.
                                showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_failed, false);
                                mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                                new Handler().postDelayed(() -> {
                                    dots = null;
                                    mPatternPreView.clearPattern();
                                    mPatternLockView.clearPattern();
                                }, 200);
                            }
                        }
                    } else if(event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_CLEARED) {
                        //Cleared Pattern
                    }
                });

    }
}
