/*
 * Shows a fingerprint prompt that cannot be cancelled and reports the outcome to an optional
 * IdentifyListener. Once the activity is created, it asks FingerprintHelper whether sensor
 * hardware exists and a fingerprint is enrolled. If either is missing it shows a message and
 * stops; otherwise it starts identification and updates the text on each callback. Success calls
 * onSuccess; the Cancel button and a sensor failure both call onFailed. On detach, the pending
 * check and any running identification are cancelled.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.log.MLog;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.util.ScreenUtils;
import com.branoro.connect.R;

import io.reactivex.disposables.Disposable;

public class FingerprintDialogFragment extends AppCompatDialogFragment {

    /**
     * Result of the device check, null until the check emits; its identify handle is what gets
     * cancelled.
     */
    private FingerprintHelper.CheckResult checkResult;
    private Disposable checkDisposable;

    @BindView(R.id.fingerprint_text)
    TextView authTipTV;

    public static FingerprintDialogFragment newInstance() {
        return new FingerprintDialogFragment();
    }

    /**
     * May be null, in which case outcomes are only shown as text.
     */
    private IdentifyListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View rootView = View.inflate(getContext(), R.layout.p_start_fingerprint_auth_dialog, null);
        builder.setView(rootView);
        builder.setCancelable(false);
        builder.setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
            onAuthFailed();
        });
        // authTipTV is bound here, and onCreateDialog runs before onActivityCreated writes to it.
        ButterKnife.bind(this, rootView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onAuthFailed() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops identification when the fragment is detached, or the check if it has not emitted
        // yet (checkResult is null until then), so no identification starts afterwards.
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        if (checkResult != null && checkResult.identify != null) {
            checkResult.identify.cancelIdentify();
        }
    }

    /**
     * Fluent setter; set it before show so callbacks reach the caller.
     */
    public FingerprintDialogFragment listener(IdentifyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //检测设备是否支持指纹相关功能
        checkDisposable = FingerprintHelper.checkIdentify(getContext()).subscribe(result -> {
            checkResult = result;
            // No hardware shows "not supported", hardware without an enrolled finger shows "not
            // set", and identification starts only when both hold.
            if (result.isHardwareEnable) {
                if (!result.isRegisteredFingerprint) {
                    authTipTV.setText(R.string.fingerprint_not_set);
                    return;
                }
            } else {
                authTipTV.setText(R.string.fingerprint_not_support);
                return;
            }
            result.startIdentify(new FingerprintHelper.IdentifyResult() {
                @Override
                public void onSucceed() {
                    authTipTV.setText(R.string.fingerprint_succeed);
                    // Identification is cancelled after success so the sensor stops listening.
                    result.identify.cancelIdentify();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    // availableTimes is passed as the format argument, so the text shows how many
                    // tries remain.
                    authTipTV.setText(getString(R.string.fingerprint_not_match, availableTimes));
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    authTipTV.setText(R.string.fingerprint_failed);
                    // The sensor has stopped (too many tries, or locked): reported as a failure.
                    onAuthFailed();
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    // Only the message changes here; the listener is not called and the dialog
                    // stays open.
                    authTipTV.setText(R.string.fingerprint_start_failed);
                }
            });

        }, MLog::e);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 80% of the screen width, reapplied on each resume; for example, 1080 px
            // gives (int) 864.0 = 864.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public void show(FragmentActivity activity) {
        // Tagged with the class name.
        show(activity.getSupportFragmentManager(), FingerprintDialogFragment.class.getName());
    }

    public interface IdentifyListener {

        void onSuccess();

        void onFailed();
    }
}
