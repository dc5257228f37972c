/*
 * Shows a lock screen that asks for fingerprint verification and offers a switch to another
 * account. Once the view exists the fingerprint dialog opens at once, and tapping the fingerprint
 * logo or the tip text opens it again. A successful match resets the pattern failure count kept by
 * LockBean and finishes the host activity. The other-login text opens a confirmation dialog whose
 * OK button hands the activity to LockBean to begin a different login.
 */
package com.drarezo.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.LockBean;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;

import java.util.concurrent.TimeUnit;

public class FingerprintFragment extends BaseFragment {

    /**
     * These four fields are filled in by FingerprintFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, so they are null before that call and after unbinding.
     */
    @BindView(R.id.iv_unlock_head)              ImageView                  headIV;
    @BindView(R.id.iv_finger_logo)              AppCompatImageView         fingerLogoIV;
    @BindView(R.id.tv_finger_unlock_tips)       TextView                   tipsTV;
    @BindView(R.id.tv_other_login)              TextView                   otherIV;

    public static FingerprintFragment newInstance() {
        AppMethodBeat.i(102668);
        FingerprintFragment fragment = new FingerprintFragment();
        AppMethodBeat.o(102668);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(102670);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_fingerprint, container, false);
        // Binding has to come before the lines below, since every one of them uses a bound view
        // field.
        ButterKnife.bind(this,root);
        GlideUtil.createContactHead(headIV, MucSdk.uid());

        // Each click stream uses throttleFirst(1, SECONDS): the first tap passes and further taps
        // within the next second are dropped, so a quick double tap cannot open two fingerprint
        // dialogs or two account prompts.
        RxView.clicks(headIV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
            // A head tap only writes a debug log line.
            AppMethodBeat.i(102678);
                    MLog.d("Head clicked");
            AppMethodBeat.o(102678);
                });

        RxView.clicks(fingerLogoIV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
            AppMethodBeat.i(102677);
                    authFingerprint();
            AppMethodBeat.o(102677);
                });

        RxView.clicks(tipsTV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
            // The tip text acts like the fingerprint logo and reopens the dialog.
            AppMethodBeat.i(102676);
                    authFingerprint();
            AppMethodBeat.o(102676);
                });

        RxView.clicks(otherIV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
            AppMethodBeat.i(102675);
                    changeAccount();
            AppMethodBeat.o(102675);
                });

        AppMethodBeat.o(102670);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(102672);
        super.onViewCreated(view, savedInstanceState);
        // Calling this here, after super, makes the prompt appear with no tap as soon as the view
        // has been created.
        authFingerprint();
        AppMethodBeat.o(102672);
    }

    private void authFingerprint() {
        // Each call builds a new FingerprintDialogFragment and shows it on the host activity.
        AppMethodBeat.i(102673);
        FingerprintDialogFragment.newInstance()
                .listener(new FingerprintDialogFragment.IdentifyListener() {
                    @Override
                    public void onSuccess() {
            AppMethodBeat.i(59400);
                        // The pattern failure count is cleared before finishing, so a later
                        // pattern attempt starts again from zero.
                        LockBean.getInstance(getContext()).resetPatternFailedTimes();
                        getActivity().finish();
            AppMethodBeat.o(59400);
                    }

                    // A failed match changes nothing here; this fragment stays on screen and the
                    // user can tap to retry.
                    @Override
                    public void onFailed() {
                    }
                })
                .show(getActivity());
        AppMethodBeat.o(102673);
    }

    private void changeAccount() {
        AppMethodBeat.i(102671);
        // Both the builder and the wrapping McDialogFragment are made non-cancelable, so the
        // prompt stays open until a button is pressed; the cancel button has no listener and only
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(R.string.p_start_change_account_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
            AppMethodBeat.i(102674);
            // OK passes the host activity to LockBean, which performs the switch to another login.
            LockBean.getInstance(getContext()).clickOtherLogin(getActivity());
            AppMethodBeat.o(102674);
                });

        McDialogFragment dialogFragment = McDialogFragment.newInstance(builder.create());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getActivity().getSupportFragmentManager());
        AppMethodBeat.o(102671);
    }

    /**
     * Returns true on every back press, whatever BaseFragment does with that result.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
