/*
 * Binds the views of the lock settings screen layout (R.layout.activity_setting_lock) to typed
 * fields, so callers need no findViewById calls of their own. Both inflate overloads lead to bind.
 * bind looks up six child views in a fixed order and throws at the first one it cannot find;
 * otherwise it passes all six, with the root, to the private constructor. Each method pairs an
 * AppMethodBeat.i call on entry with an AppMethodBeat.o call using the same number on every exit,
 * including the one that throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 设置-锁机
 */

public final class ActivitySettingLockBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; bind casts the view it receives to
     * LinearLayout, so the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSettingFace;

    @NonNull
    public final SettingOptionView settingFace;

    @NonNull
    public final SettingOptionView settingFingerprint;

    @NonNull
    public final SettingOptionView settingLock;

    @NonNull
    public final SettingOptionView settingLockReset;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ActivitySettingLockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSettingFace,
                                       @NonNull SettingOptionView settingFace, @NonNull SettingOptionView settingFingerprint,
                                       @NonNull SettingOptionView settingLock, @NonNull SettingOptionView settingLockReset,
                                       @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.llSettingFace = llSettingFace;
        this.settingFace = settingFace;
        this.settingFingerprint = settingFingerprint;
        this.settingLock = settingLock;
        this.settingLockReset = settingLockReset;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(110572);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(110572);
        return root;
    }

    @NonNull
    public static ActivitySettingLockBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(110568);
        ActivitySettingLockBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(110568);
        return binding;
    }

    @NonNull
    public static ActivitySettingLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(110570);
        // With attachToParent false the inflater returns the inflated view itself rather than the
        // parent, while a non-null parent still supplies layout parameters. Attaching is then done
        // by hand, so callers passing true must also pass a parent.
        View view = inflater.inflate(R.layout.activity_setting_lock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ActivitySettingLockBinding binding = bind(view);
        AppMethodBeat.o(110570);
        return binding;
    }

    @NonNull
    public static ActivitySettingLockBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(110571);
        // id always holds the ID of the lookup in progress. When a view is missing, the exception
        // below names that first missing view, and no later view is looked up.
        int id = R.id.ll_setting_face;
        LinearLayout llSettingFace = (LinearLayout) rootView.findViewById(id);
        if (llSettingFace != null) {
            id = R.id.setting_face;
            SettingOptionView settingFace = (SettingOptionView) rootView.findViewById(id);
            if (settingFace != null) {
                id = R.id.setting_fingerprint;
                SettingOptionView settingFingerprint = (SettingOptionView) rootView.findViewById(id);
                if (settingFingerprint != null) {
                    id = R.id.setting_lock;
                    SettingOptionView settingLock = (SettingOptionView) rootView.findViewById(id);
                    if (settingLock != null) {
                        id = R.id.setting_lock_reset;
                        SettingOptionView settingLockReset = (SettingOptionView) rootView.findViewById(id);
                        if (settingLockReset != null) {
                            id = R.id.tv_protocol;
                            TextView tvProtocol = (TextView) rootView.findViewById(id);
                            if (tvProtocol != null) {
                                ActivitySettingLockBinding binding = new ActivitySettingLockBinding((LinearLayout) rootView, llSettingFace, settingFace, settingFingerprint, settingLock, settingLockReset, tvProtocol);
                                AppMethodBeat.o(110571);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing
        // setting_lock is reported by name rather than as a bare integer.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(110571);
        throw e;
    }
}
