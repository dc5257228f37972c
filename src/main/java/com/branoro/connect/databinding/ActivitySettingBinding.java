package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Only bind builds instances, and only after every view was found, so no public field is ever
 * null.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final SettingOptionView about;

    @NonNull
    public final SettingOptionView account;

    @NonNull
    public final SettingOptionView callReminder;

    @NonNull
    public final SettingOptionView clearAllMessage;

    @NonNull
    public final SettingOptionView clearCache;

    @NonNull
    public final SettingOptionView language;

    /**
     * This is the one field not typed SettingOptionView. The view with ID logout must be an
     * McButton, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final McButton logout;

    @NonNull
    public final SettingOptionView mainConfig;

    @NonNull
    public final SettingOptionView navFeedback;

    @NonNull
    public final SettingOptionView newMessage;

    /**
     * Stores each reference as given. Argument order must match the call in bind, since nine
     * parameters share one type and a swap would not fail to compile.
     */
    private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull SettingOptionView about,
                                   @NonNull SettingOptionView account,
                                   @NonNull SettingOptionView callReminder,
                                   @NonNull SettingOptionView clearAllMessage,
                                   @NonNull SettingOptionView clearCache,
                                   @NonNull SettingOptionView language, @NonNull McButton logout,
                                   @NonNull SettingOptionView mainConfig,
                                   @NonNull SettingOptionView navFeedback,
                                   @NonNull SettingOptionView newMessage) {
        this.rootView = rootView;
        this.about = about;
        this.account = account;
        this.callReminder = callReminder;
        this.clearAllMessage = clearAllMessage;
        this.clearCache = clearCache;
        this.language = language;
        this.logout = logout;
        this.mainConfig = mainConfig;
        this.navFeedback = navFeedback;
        this.newMessage = newMessage;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(121431);
        // Passing no parent gives a detached tree, and the caller attaches getRoot() itself.
        ActivitySettingBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(121431);
        return binding;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(121432);
        // attachToParent false makes LayoutInflater return the ScrollView root, not parent. When
        // asked, attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        ActivitySettingBinding binding = bind(root);
        AppMethodBeat.o(121432);
        return binding;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(121433);
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // id is set before each search, so breaking out leaves it naming the missing view. For
        // example, if about and account exist but call_reminder does not, the message names
        // call_reminder and no later IDs are checked.
        missingId: {
            id = R.id.about;
            SettingOptionView about = rootView.findViewById(id);
            if (about == null) {
                break missingId;
            }

            id = R.id.account;
            SettingOptionView account = rootView.findViewById(id);
            if (account == null) {
                break missingId;
            }

            id = R.id.call_reminder;
            SettingOptionView callReminder = rootView.findViewById(id);
            if (callReminder == null) {
                break missingId;
            }

            id = R.id.clear_all_message;
            SettingOptionView clearAllMessage = rootView.findViewById(id);
            if (clearAllMessage == null) {
                break missingId;
            }

            id = R.id.clear_cache;
            SettingOptionView clearCache = rootView.findViewById(id);
            if (clearCache == null) {
                break missingId;
            }

            id = R.id.language;
            SettingOptionView language = rootView.findViewById(id);
            if (language == null) {
                break missingId;
            }

            id = R.id.logout;
            McButton logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.main_config;
            SettingOptionView mainConfig = rootView.findViewById(id);
            if (mainConfig == null) {
                break missingId;
            }

            id = R.id.nav_feedback;
            SettingOptionView navFeedback = rootView.findViewById(id);
            if (navFeedback == null) {
                break missingId;
            }

            id = R.id.new_message;
            SettingOptionView newMessage = rootView.findViewById(id);
            if (newMessage == null) {
                break missingId;
            }

            // The root must be a ScrollView. Any other root type throws ClassCastException here,
            // after all ten lookups have succeeded, rather than a missing-view error.
            ActivitySettingBinding binding = new ActivitySettingBinding((ScrollView) rootView, about, account, callReminder,
                    clearAllMessage, clearCache, language, logout, mainConfig, navFeedback,
                    newMessage);
            AppMethodBeat.o(121433);
            return binding;
        }
        // Only reached by a break. getResourceName converts the stored id into the full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(121433);
        throw exception;
    }
}
