/*
 * Shows the prompt that invites the user to create an unlock pattern. The create button opens
 * LockActivity in mode 2, passes on this fragment's force flag and sets createStarted. The cancel
 * text is hidden when force is set; otherwise it records the skip in SettingBean and goes to the
 * main screen. Leaving the view without tapping create also records the skip, and every new view
 * resets the pattern failure count in LockBean.
 */
package com.drarezo.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.LockBean;
import com.branoro.bean.SettingBean;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;

import java.util.concurrent.TimeUnit;

/**
 * @des 设置手势密码提示
 */
public class PatternLockTipFragment extends BaseFragment {

    @BindView(com.branoro.connect.R.id.lock_tip_create)
    Button createBtn;
    @BindView(R.id.cancel)
    TextView cancelTV;

    /**
     * Set when create is tapped, so that onDestroyView does not record the pattern as skipped.
     */
    private boolean createStarted;

    public static PatternLockTipFragment newInstance() {
        return new PatternLockTipFragment();
    }

    /**
     * Back always closes the hosting activity and reports the press as handled.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_pattern_lock_tip, container, false);
        ButterKnife.bind(this, view);

        boolean isForce = getArguments() != null && getArguments().getBoolean("force", false);
        RxView.clicks(createBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> {
                    createStarted = true;
                    LockActivity.intent(getContext()).mode(2).force(isForce).start();
                });
        RxView.clicks(cancelTV)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> {
                    SettingBean.getInstance().setSkipLockPattern(true);
                    goToMain();
                });
        cancelTV.setVisibility(isForce ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The skip flag is set when this view is destroyed, unless the user went on to
        // create a pattern.
        if (!createStarted) {
            SettingBean.getInstance().setSkipLockPattern(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LockBean.getInstance(getContext()).resetPatternFailedTimes();
    }

    /**
     * Starts MainActivity as coming from login, then closes this activity through onBackPressed.
     */
    @McAspect
    private void goToMain() {
        MainActivity.intent(getActivity()).from(MainFromType.LOGIN).start();
        onBackPressed();
    }
}
