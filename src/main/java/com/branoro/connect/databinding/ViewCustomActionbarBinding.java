/*
 * Wraps the view_custom_actionbar layout, a RelativeLayout bar with a back button, a left text,
 * three title text views, a tools container, a title container and a bottom line view. inflate
 * creates the views and passes the root to bind. bind resolves eight children by id and takes
 * actionbarLayout from the root itself. The resulting object gives typed access to each part of
 * the bar, and any missing child ends bind with a NullPointerException naming that id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCustomActionbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton actionbarBack;

    /**
     * Same object as the root: bind assigns the cast root here instead of looking up an id. So
     * this field and getRoot return the same RelativeLayout, and no missing-id message can ever
     * name it.
     */
    @NonNull
    public final RelativeLayout actionbarLayout;

    @NonNull
    public final TextView actionbarLeftText;

    @NonNull
    public final TextView actionbarTitle;

    @NonNull
    public final TextView actionbarTitle2;

    @NonNull
    public final TextView actionbarTitleRight;

    @NonNull
    public final LinearLayout actionbarTools;

    /**
     * Typed as plain View, so any view class carrying the bottom_line id is accepted.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final LinearLayout llTitle;

    private ViewCustomActionbarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton actionbarBack, @NonNull RelativeLayout actionbarLayout,
            @NonNull TextView actionbarLeftText, @NonNull TextView actionbarTitle,
            @NonNull TextView actionbarTitle2, @NonNull TextView actionbarTitleRight,
            @NonNull LinearLayout actionbarTools, @NonNull View bottomLine,
            @NonNull LinearLayout llTitle) {
        this.rootView = rootView;
        this.actionbarBack = actionbarBack;
        this.actionbarLayout = actionbarLayout;
        this.actionbarLeftText = actionbarLeftText;
        this.actionbarTitle = actionbarTitle;
        this.actionbarTitle2 = actionbarTitle2;
        this.actionbarTitleRight = actionbarTitleRight;
        this.actionbarTools = actionbarTools;
        this.bottomLine = bottomLine;
        this.llTitle = llTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(111315);
        AppMethodBeat.o(111315);
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    @NonNull
    public static ViewCustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(111312);
        ViewCustomActionbarBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(111312);
        return inflate;
    }

    @NonNull
    public static ViewCustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(111313);
        // The parent only supplies layout params here. The inflater returns the bar's own root,
        // and attaching is done separately below, which throws NullPointerException if parent is
        // null and attachToParent is true.
        View root = inflater.inflate(R.layout.view_custom_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewCustomActionbarBinding bind = bind(root);
        AppMethodBeat.o(111313);
        return bind;
    }

    @NonNull
    public static ViewCustomActionbarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(111314);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups follow field order from actionbar_back to ll_title. The first null breaks out
        // with id naming it, and the remaining ids are not checked.
        missingId: {
            id = R.id.actionbar_back;
            ImageButton actionbarBack = rootView.findViewById(id);
            if (actionbarBack == null) {
                break missingId;
            }

            // The root cast sits between lookups. If the root is not a RelativeLayout,
            // ClassCastException is thrown here, after actionbar_back was checked but before any
            // later id.
            RelativeLayout actionbarLayout = (RelativeLayout) rootView;

            id = R.id.actionbar_left_text;
            TextView actionbarLeftText = rootView.findViewById(id);
            if (actionbarLeftText == null) {
                break missingId;
            }

            id = R.id.actionbar_title;
            TextView actionbarTitle = rootView.findViewById(id);
            if (actionbarTitle == null) {
                break missingId;
            }

            id = R.id.actionbar_title2;
            TextView actionbarTitle2 = rootView.findViewById(id);
            if (actionbarTitle2 == null) {
                break missingId;
            }

            id = R.id.actionbar_title_right;
            TextView actionbarTitleRight = rootView.findViewById(id);
            if (actionbarTitleRight == null) {
                break missingId;
            }

            id = R.id.actionbar_tools;
            LinearLayout actionbarTools = rootView.findViewById(id);
            if (actionbarTools == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // rootView is cast again for the first constructor argument; it is the same instance
            // already held in actionbarLayout.
            ViewCustomActionbarBinding binding=new ViewCustomActionbarBinding((RelativeLayout) rootView, actionbarBack, actionbarLayout, actionbarLeftText, actionbarTitle, actionbarTitle2, actionbarTitleRight, actionbarTools, bottomLine, llTitle);
            AppMethodBeat.o(111314);
            return binding;
        }
        // Example: a layout without actionbar_title2 passes actionbar_back, actionbar_left_text
        // and actionbar_title. So id is R.id.actionbar_title2, and only that name appears in the
        // message even if later ids are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(111314);
        throw e;
    }
}
