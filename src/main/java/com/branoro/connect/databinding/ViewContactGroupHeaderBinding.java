/*
 * Wraps one inflated contact group header layout and keeps direct references to its RelativeLayout
 * root, an arrow image and a name text, so callers do not repeat lookups. Both inflate overloads
 * end in bind. bind looks up each child by id and builds the binding through the private
 * constructor, or throws a NullPointerException naming the first id it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactGroupHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView groupArrow;

    @NonNull
    public final TextView groupName;

    private ViewContactGroupHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView groupArrow, @NonNull TextView groupName) {
        this.rootView = rootView;
        this.groupArrow = groupArrow;
        this.groupName = groupName;
    }

    /**
     * Narrows the View type that ViewBinding declares to RelativeLayout, the type bind cast the
     * root to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContactGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Every method in this class passes the same argument to the matching call before each
        // return and before the throw, so any new exit path needs that call too.
        AppMethodBeat.i(121531);
        // With a null parent and false, the inflater has no parent to build layout params from, so
        // the root has none until a caller adds it somewhere.
        ViewContactGroupHeaderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(121531);
        return binding;
    }

    @NonNull
    public static ViewContactGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(121532);
        // Inflation never attaches here, because attaching during inflate would return the parent
        // instead of the layout's own root, and bind needs that root. If attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_contact_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactGroupHeaderBinding binding = bind(root);
        AppMethodBeat.o(121532);
        return binding;
    }

    @NonNull
    public static ViewContactGroupHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(121533);
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that failed. For
        // example, if group_arrow is found but group_name is not, the message names group_name.
        missingId: {
            id = R.id.group_arrow;
            AppCompatImageView groupArrow = rootView.findViewById(id);
            if (groupArrow == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = rootView.findViewById(id);
            if (groupName == null) {
                break missingId;
            }

            ViewContactGroupHeaderBinding binding = new ViewContactGroupHeaderBinding((RelativeLayout) rootView,
                    groupArrow, groupName);
            AppMethodBeat.o(121533);
            return binding;
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(121533);
        throw e;
    }
}
