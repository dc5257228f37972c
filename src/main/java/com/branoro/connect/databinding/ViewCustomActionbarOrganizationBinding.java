/*
 * Wraps the view_custom_actionbar_organization layout, a RelativeLayout bar shaped like the custom
 * action bar binding. It has a close button and a has_new_badge view in place of that binding's
 * left text and title container. inflate builds the view tree and passes its root to bind. bind
 * resolves eight children by id and reuses the root as actionbarLayout. It then either returns a
 * fully filled binding or throws a NullPointerException naming the first missing id.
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

public final class ViewCustomActionbarOrganizationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton actionbarBack;

    @NonNull
    public final ImageButton actionbarClose;

    /**
     * Filled from the root itself rather than by id, so it is the same instance getRoot returns.
     */
    @NonNull
    public final RelativeLayout actionbarLayout;

    @NonNull
    public final TextView actionbarTitle;

    @NonNull
    public final TextView actionbarTitle2;

    @NonNull
    public final TextView actionbarTitleRight;

    @NonNull
    public final LinearLayout actionbarTools;

    @NonNull
    public final View bottomLine;

    /**
     * Plain View type, so whatever view class the layout uses for has_new_badge is accepted
     * without a cast failure.
     */
    @NonNull
    public final View hasNewBadge;

    private ViewCustomActionbarOrganizationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton actionbarBack, @NonNull ImageButton actionbarClose,
            @NonNull RelativeLayout actionbarLayout, @NonNull TextView actionbarTitle,
            @NonNull TextView actionbarTitle2, @NonNull TextView actionbarTitleRight,
            @NonNull LinearLayout actionbarTools, @NonNull View bottomLine,
            @NonNull View hasNewBadge) {
        this.rootView = rootView;
        this.actionbarBack = actionbarBack;
        this.actionbarClose = actionbarClose;
        this.actionbarLayout = actionbarLayout;
        this.actionbarTitle = actionbarTitle;
        this.actionbarTitle2 = actionbarTitle2;
        this.actionbarTitleRight = actionbarTitleRight;
        this.actionbarTools = actionbarTools;
        this.bottomLine = bottomLine;
        this.hasNewBadge = hasNewBadge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(67627);
        AppMethodBeat.o(67627);
        return rootView;
    }

    /**
     * Delegates with a null parent and attach false, so the root is built detached and its layout_
     * attributes have no parent to resolve against.
     */
    @NonNull
    public static ViewCustomActionbarOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(67624);
        ViewCustomActionbarOrganizationBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(67624);
        return inflate;
    }

    @NonNull
    public static ViewCustomActionbarOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(67625);
        // Passing parent with attach false lets the inflater build the root's layout params from
        // the parent while still returning the root rather than the parent. The explicit addView
        // below then attaches it.
        View root = inflater.inflate(R.layout.view_custom_actionbar_organization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewCustomActionbarOrganizationBinding bind = bind(root);
        AppMethodBeat.o(67625);
        return bind;
    }

    @NonNull
    public static ViewCustomActionbarOrganizationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(67626);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Order is actionbar_back, actionbar_close, then the titles, tools, bottom_line and
        // has_new_badge. The first lookup that returns null breaks out, and id then names it.
        missingId: {
            id = R.id.actionbar_back;
            ImageButton actionbarBack = rootView.findViewById(id);
            if (actionbarBack == null) {
                break missingId;
            }

            id = R.id.actionbar_close;
            ImageButton actionbarClose = rootView.findViewById(id);
            if (actionbarClose == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, ClassCastException is thrown here, after the
            // back and close buttons were checked but before the titles.
            RelativeLayout actionbarLayout = (RelativeLayout) rootView;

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

            id = R.id.has_new_badge;
            View hasNewBadge = rootView.findViewById(id);
            if (hasNewBadge == null) {
                break missingId;
            }

            // All eight lookups passed. The root cast repeats the one above, so rootView and
            // actionbarLayout hold the same object.
            ViewCustomActionbarOrganizationBinding binding = new ViewCustomActionbarOrganizationBinding((RelativeLayout) rootView, actionbarBack, actionbarClose, actionbarLayout, actionbarTitle, actionbarTitle2, actionbarTitleRight, actionbarTools, bottomLine, hasNewBadge);
            AppMethodBeat.o(67626);
            return binding;
        }
        // Example: if every id up to bottom_line resolves and has_new_badge is absent, id holds
        // R.id.has_new_badge. getResourceName turns it into a name ending in :id/has_new_badge,
        // which follows the fixed prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(67626);
        throw e;
    }
}
