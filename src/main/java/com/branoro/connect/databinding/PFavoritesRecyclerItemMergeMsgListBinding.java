/*
 * Binds the layout p_favorites_recycler_item_merge_msg_list, rooted in a ConstraintLayout, to
 * typed fields for its container, date and source views. The one-argument inflate delegates to the
 * three-argument one with no parent. That overload inflates detached, attaches by hand when asked,
 * and then calls bind. bind finds the three IDs in the inflated tree and builds the binding, or
 * throws a NullPointerException naming the first ID missing. getRoot and getRootLayout return the
 * same root object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemMergeMsgListBinding implements ViewBinding {
    /**
     * Held as a ConstraintLayout so that getRootLayout can return it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView source;

    private PFavoritesRecyclerItemMergeMsgListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView date, @NonNull TextView source) {
        this.rootView = rootView;
        this.container = container;
        this.date = date;
        this.source = source;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(119697);
        ConstraintLayout constraintLayout = getRootLayout();
        AppMethodBeat.o(119697);
        return constraintLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemMergeMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(119694);
        // Null with false gives a detached root with no parent layout params, which the caller
        // must add to a hierarchy itself.
        PFavoritesRecyclerItemMergeMsgListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(119694);
        return inflate;
    }

    @NonNull
    public static PFavoritesRecyclerItemMergeMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(119695);
        // attachToRoot is always false here, so parent only supplies layout params and the addView
        // step below does the attaching. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.p_favorites_recycler_item_merge_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself rather than parent, so the lookups cover only
        // this layout's views.
        PFavoritesRecyclerItemMergeMsgListBinding bind = bind(root);
        AppMethodBeat.o(119695);
        return bind;
    }

    @NonNull
    public static PFavoritesRecyclerItemMergeMsgListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(119696);
        // id follows each lookup in the order container, date, source, so the exception names the
        // first one missing.
        int id = R.id.container;
        ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
        if (container != null) {
            id = R.id.date;
            TextView date = (TextView) rootView.findViewById(R.id.date);
            if (date != null) {
                id = R.id.source;
                TextView source = (TextView) rootView.findViewById(R.id.source);
                if (source != null) {
                    // Casting rootView requires it to be a ConstraintLayout; any other root type
                    // throws a ClassCastException at this point.
                    PFavoritesRecyclerItemMergeMsgListBinding pFavoritesRecyclerItemMergeMsgListBinding = new PFavoritesRecyclerItemMergeMsgListBinding((ConstraintLayout) rootView, container, date, source);
                    AppMethodBeat.o(119696);
                    return pFavoritesRecyclerItemMergeMsgListBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(119696);
        throw nullPointerException;
    }
}
