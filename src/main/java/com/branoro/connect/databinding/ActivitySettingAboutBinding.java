package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivitySettingAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not looked up by ID. bind sets it to the root itself, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final LinearLayout containerLl;
    @NonNull
    public final AppCompatTextView copyRight;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SettingOptionView introduce;
    @NonNull
    public final SettingOptionView update;
    @NonNull
    public final AppCompatTextView version;

    private ActivitySettingAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLl, @NonNull AppCompatTextView copyRight, @NonNull AppCompatImageView icon, @NonNull SettingOptionView introduce, @NonNull SettingOptionView update, @NonNull AppCompatTextView version) {
        this.rootView = rootView;
        this.containerLl = containerLl;
        this.copyRight = copyRight;
        this.icon = icon;
        this.introduce = introduce;
        this.update = update;
        this.version = version;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(47465);
        // A null parent gives a detached tree, which the caller must attach itself.
        ActivitySettingAboutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(47465);
        return binding;
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(47468);
        // attachToParent false makes LayoutInflater return the layout's root rather than parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivitySettingAboutBinding binding = bind(root);
        AppMethodBeat.o(47468);
        return binding;
    }

    @NonNull
    public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(47472);
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast comes before any lookup. A root that is not a LinearLayout therefore throws
            // ClassCastException instead of reporting a missing view, even if copy_right is also
            // absent.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.copy_right;
            AppCompatTextView copyRight = rootView.findViewById(id);
            if (copyRight == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.introduce;
            SettingOptionView introduce = rootView.findViewById(id);
            if (introduce == null) {
                break missingId;
            }

            id = R.id.update;
            SettingOptionView update = rootView.findViewById(id);
            if (update == null) {
                break missingId;
            }

            // This is the last check. If only version is missing, the block exits with id equal to
            // R.id.version and the message names it.
            id = R.id.version;
            AppCompatTextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            ActivitySettingAboutBinding binding = new ActivitySettingAboutBinding((LinearLayout) rootView, linearLayout, copyRight,
                    icon, introduce, update, version);
            AppMethodBeat.o(47472);
            return binding;
        }
        // getResourceName turns the numeric id into the full resource name used in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(47472);
        throw exception;
    }
}
