/*
 * Finds each of SettingLockActivity's six view fields by id and stores it in the activity.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets
 * those fields back to null and may be called only once.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SettingLockActivity_ViewBinding implements Unbinder {
    private SettingLockActivity target;

    @UiThread
    public SettingLockActivity_ViewBinding(SettingLockActivity target) {
        // With no view given, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(87147);
        AppMethodBeat.o(87147);
    }

    @UiThread
    public SettingLockActivity_ViewBinding(SettingLockActivity target, View source) {
        AppMethodBeat.i(87151);
        // The target is kept only so unbind can clear its fields later.
        this.target = target;

        target.settingLock = Utils.findRequiredViewAsType(source, R.id.setting_lock, "field 'settingLock'", SettingOptionView.class);
        target.settingLockReset = Utils.findRequiredViewAsType(source, R.id.setting_lock_reset, "field 'settingLockReset'", SettingOptionView.class);
        target.settingFingerprint = Utils.findRequiredViewAsType(source, R.id.setting_fingerprint, "field 'settingFingerprint'", SettingOptionView.class);
        target.settingFace = Utils.findRequiredViewAsType(source, R.id.setting_face, "field 'settingFace'", SettingOptionView.class);
        target.llSettingFace = Utils.findRequiredViewAsType(source, R.id.ll_setting_face, "field 'llSettingFace'", LinearLayout.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        AppMethodBeat.o(87151);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppMethodBeat.i(87152);
        SettingLockActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(87152);
            throw exception;
        } else {
            // The reference is cleared before the fields, so any later unbind call fails.
            this.target = null;

            target.settingLock = null;
            target.settingLockReset = null;
            target.settingFingerprint = null;
            target.settingFace = null;
            target.llSettingFace = null;
            target.tvProtocol = null;
            AppMethodBeat.o(87152);
        }
    }
}
