/*
 * Binds the roaming file list item layout, whose root is a SwipeLayout, exposing typed references
 * to eight child views and to the root itself as swipeLayout. Callers either inflate the layout,
 * optionally adding it to a parent, or hand an existing root to bind, which looks up the children
 * by id in a fixed order and builds the binding only when all are found. Each public static method
 * pairs AppMethodBeat.i and AppMethodBeat.o with its own number, and the exit call precedes every
 * return and the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.SwipeOptionLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionRecyclerItemRoamingFileBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwipeOptionLayout optionLayout;

    @NonNull
    public final TextView sender;

    @NonNull
    public final ConstraintLayout surface;

    /**
     * Same instance as rootView, taken from the root by cast instead of by id.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    private PSessionRecyclerItemRoamingFileBinding(@NonNull SwipeLayout rootView,
        @NonNull TextView date, @NonNull TextView deleteBtn, @NonNull TextView fileName,
        @NonNull TextView fileSize, @NonNull ImageView icon,
        @NonNull SwipeOptionLayout optionLayout, @NonNull TextView sender,
        @NonNull ConstraintLayout surface, @NonNull SwipeLayout swipeLayout) {
        this.rootView = rootView;
        this.date = date;
        this.deleteBtn = deleteBtn;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.icon = icon;
        this.optionLayout = optionLayout;
        this.sender = sender;
        this.surface = surface;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(125524);
        // With no parent the root gets no parent-built layout params and stays detached.
        PSessionRecyclerItemRoamingFileBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(125524);
        return result;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(125525);
        // Inflating against the parent without attaching lets the root pick up layout params
        // matched to that parent; the addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.p_session_recycler_item_roaming_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionRecyclerItemRoamingFileBinding ret = bind(root);
        AppMethodBeat.o(125525);
        return ret;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125527);
        // Each lookup records its id, so a missing view is reported by its resource name.
        int id;
        // The order of lookups decides which id a failure reports: if date and delete_btn resolve
        // but file_name is absent, id still holds R.id.file_name when break jumps past the return,
        // and the message carries that entry's full resource name. Later views are never searched
        // once one fails.
        missingId: {
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            TextView deleteBtn = rootView.findViewById(id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = rootView.findViewById(id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = rootView.findViewById(id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.option_layout;
            SwipeOptionLayout optionLayout = rootView.findViewById(id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.sender;
            TextView sender = rootView.findViewById(id);
            if (sender == null) {
                break missingId;
            }

            id = R.id.surface;
            ConstraintLayout surface = rootView.findViewById(id);
            if (surface == null) {
                break missingId;
            }

            // Not looked up, so it cannot trigger the missing-view error; a root of another type
            // throws ClassCastException here.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            AppMethodBeat.o(125527);
            return new PSessionRecyclerItemRoamingFileBinding((SwipeLayout) rootView, date, deleteBtn,
                    fileName, fileSize, icon, optionLayout, sender, surface, swipeLayout);
        }
        // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(125527);
        throw npe;
    }
}
