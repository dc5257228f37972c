/*
 * Binds the item_setting_option layout, whose RelativeLayout root holds an arrow image, a label
 * text and a status text. inflate builds the tree and passes its root to bind, and bind finds the
 * three children by id in arrow, label, status order, returning the binding or throwing with the
 * name of the first one absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ItemSettingOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView optionArrow;

    @NonNull
    public final TextView optionLabel;

    @NonNull
    public final TextView optionStatus;

    /**
     * Refers to the root itself: bind passes rootView both for this field and for the private
     * root, so it is never looked up by id.
     */
    @NonNull
    public final RelativeLayout settingGesturePsw;

    private ItemSettingOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView optionArrow,
            @NonNull TextView optionLabel,
            @NonNull TextView optionStatus,
            @NonNull RelativeLayout settingGesturePsw) {
        this.rootView = rootView;
        this.optionArrow = optionArrow;
        this.optionLabel = optionLabel;
        this.optionStatus = optionStatus;
        this.settingGesturePsw = settingGesturePsw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(50248);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(50248);
        return relativeLayout;
    }

    @NonNull
    public static ItemSettingOptionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(50245);
        // No parent and no attachment, so the root comes back detached for the caller to add.
        ItemSettingOptionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(50245);
        return inflate;
    }

    @NonNull
    public static ItemSettingOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(50246);
        // The parent only supplies layout params because attachToRoot is false; with
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_setting_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSettingOptionBinding bind = bind(root);
        AppMethodBeat.o(50246);
        return bind;
    }

    @NonNull
    public static ItemSettingOptionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(50247);
        int id;
        // Each missing view sets id and breaks out of the block; with option_arrow present but
        // option_label absent, id becomes option_label and option_status is never searched.
        missingId: {
            ImageView optionArrow = rootView.findViewById(R.id.option_arrow);
            if (optionArrow != null) {
                TextView optionLabel = rootView.findViewById(R.id.option_label);
                if (optionLabel != null) {
                    TextView optionStatus = rootView.findViewById(R.id.option_status);
                    if (optionStatus != null) {
                        // Both casts assume the root is a RelativeLayout; any other root type
                        // throws ClassCastException here, after all three lookups have succeeded.
                        ItemSettingOptionBinding itemSettingOptionBinding = new ItemSettingOptionBinding((RelativeLayout) rootView, optionArrow, optionLabel, optionStatus, (RelativeLayout) rootView);
                        AppMethodBeat.o(50247);
                        return itemSettingOptionBinding;
                    }
                    id = R.id.option_status;
                    break missingId;
                }
                id = R.id.option_label;
                break missingId;
            }
            id = R.id.option_arrow;
        }
        // getResourceName expands the numeric id for the exception text, and AppMethodBeat.o still
        // runs before the throw so each i call is matched.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(50247);
        throw nullPointerException;
    }
}
