/*
 * Binds the six option rows of the message settings layout (R.layout.activity_setting_message) to
 * public final fields. Either inflate overload creates the view tree and hands it to bind. bind
 * fetches the rows one by one in field order and builds a binding only when all six exist; the
 * first missing row ends the chain with a NullPointerException that names it. Every method wraps
 * its work in AppMethodBeat.i and AppMethodBeat.o calls that share one number, and o runs before
 * both the return and the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivitySettingMessageBinding implements ViewBinding {
    /**
     * The same object bind was called with, cast to LinearLayout; callers reach it only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingOptionView messageHarassOption;

    @NonNull
    public final SettingOptionView messageNoticeOption;

    @NonNull
    public final SettingOptionView messageShowOption;

    @NonNull
    public final SettingOptionView messageSysOption;

    @NonNull
    public final SettingOptionView messageVibrationOption;

    @NonNull
    public final SettingOptionView messageVoiceOption;

    /**
     * Only bind calls this, so every field is non-null whenever a binding exists.
     */
    private ActivitySettingMessageBinding(@NonNull LinearLayout rootView, @NonNull SettingOptionView messageHarassOption, @NonNull SettingOptionView messageNoticeOption, @NonNull SettingOptionView messageShowOption, @NonNull SettingOptionView messageSysOption, @NonNull SettingOptionView messageVibrationOption, @NonNull SettingOptionView messageVoiceOption) {
        this.rootView = rootView;
        this.messageHarassOption = messageHarassOption;
        this.messageNoticeOption = messageNoticeOption;
        this.messageShowOption = messageShowOption;
        this.messageSysOption = messageSysOption;
        this.messageVibrationOption = messageVibrationOption;
        this.messageVoiceOption = messageVoiceOption;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        AppMethodBeat.i(99201);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(99201);
        return root;
    }

    @NonNull
    public static ActivitySettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(99194);
        ActivitySettingMessageBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(99194);
        return binding;
    }

    @NonNull
    public static ActivitySettingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(99197);
        // The inflater always gets false here, so it returns the inflated view rather than the
        // parent; a given parent still shapes the layout parameters. When attachToParent is true,
        // the view is added by hand below, and that requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_setting_message, parent, false);
        if (attachToParent)
            parent.addView(view);
        ActivitySettingMessageBinding binding = bind(view);
        AppMethodBeat.o(99197);
        return binding;
    }

    @NonNull
    public static ActivitySettingMessageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(99200);
        int id = R.id.message_harass_option;
        // If the ID exists but on a view that is not a SettingOptionView, the cast throws
        // ClassCastException instead of reaching the missing-view path.
        SettingOptionView messageHarassOption = (SettingOptionView)rootView.findViewById(id);
        if (messageHarassOption != null) {
            id = R.id.message_notice_option;
            SettingOptionView messageNoticeOption = (SettingOptionView)rootView.findViewById(id);
            if (messageNoticeOption != null) {
                id = R.id.message_show_option;
                SettingOptionView messageShowOption = (SettingOptionView)rootView.findViewById(id);
                if (messageShowOption != null) {
                    id = R.id.message_sys_option;
                    SettingOptionView messageSysOption = (SettingOptionView)rootView.findViewById(id);
                    if (messageSysOption != null) {
                        id = R.id.message_vibration_option;
                        SettingOptionView messageVibrationOption = (SettingOptionView)rootView.findViewById(id);
                        if (messageVibrationOption != null) {
                            id = R.id.message_voice_option;
                            SettingOptionView messageVoiceOption = (SettingOptionView)rootView.findViewById(id);
                            if (messageVoiceOption != null) {
                                // This cast requires the layout's root to be a LinearLayout; it
                                // runs only after all six lookups succeed.
                                ActivitySettingMessageBinding binding = new ActivitySettingMessageBinding((LinearLayout)rootView, messageHarassOption, messageNoticeOption, messageShowOption, messageSysOption, messageVibrationOption, messageVoiceOption);
                                AppMethodBeat.o(99200);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the view whose lookup returned null.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(99200);
        throw e;
    }
}
