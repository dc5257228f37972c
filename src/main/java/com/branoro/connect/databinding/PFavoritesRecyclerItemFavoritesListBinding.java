/*
 * Binds the layout p_favorites_recycler_item_favorites_list, whose root is a ConstraintLayout, to
 * typed fields for its checkbox, container, date and source views. Both inflate overloads end in
 * bind. bind looks up each view by ID in the inflated tree and builds the instance through the
 * private constructor, or throws a NullPointerException. The one-argument inflate passes no parent
 * and asks for no attaching. Each method except getRootLayout brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o calls that share one number, and o runs before every return
 * or throw.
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

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemFavoritesListBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is both the object bind searched and the one getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView source;

    private PFavoritesRecyclerItemFavoritesListBinding(@NonNull ConstraintLayout rootView,
            @NonNull McCheckBox checkbox, @NonNull ConstraintLayout container, @NonNull TextView date,
            @NonNull TextView source) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.container = container;
        this.date = date;
        this.source = source;
    }

    /**
     * Returns the same object as getRootLayout, typed as View to meet the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(103822);
        ConstraintLayout constraintLayout = getRootLayout();
        AppMethodBeat.o(103822);
        return constraintLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(103819);
        // A null parent with attachToParent false gives a detached root that gets no layout params
        // from any parent.
        PFavoritesRecyclerItemFavoritesListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(103819);
        return inflate;
    }

    @NonNull
    public static PFavoritesRecyclerItemFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(103820);
        // attachToRoot is always false here, so parent, when given, only supplies layout params,
        // and the addView step below does the attaching. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.p_favorites_recycler_item_favorites_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PFavoritesRecyclerItemFavoritesListBinding bind = bind(root);
        AppMethodBeat.o(103820);
        return bind;
    }

    @NonNull
    public static PFavoritesRecyclerItemFavoritesListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(103821);
        // id always holds the ID being looked up, so the exception names the first missing view.
        // For example, it names date when checkbox and container were both found.
        int id = R.id.checkbox;
        McCheckBox checkbox = (McCheckBox) rootView.findViewById(R.id.checkbox);
        if (checkbox != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
            if (container != null) {
                id = R.id.date;
                TextView date = (TextView) rootView.findViewById(R.id.date);
                if (date != null) {
                    id = R.id.source;
                    TextView source = (TextView) rootView.findViewById(R.id.source);
                    if (source != null) {
                        // The cast requires rootView itself to be a ConstraintLayout; otherwise a
                        // ClassCastException is thrown here, after all four lookups have
                        // succeeded.
                        PFavoritesRecyclerItemFavoritesListBinding pFavoritesRecyclerItemFavoritesListBinding = new PFavoritesRecyclerItemFavoritesListBinding((ConstraintLayout) rootView, checkbox, container, date, source);
                        AppMethodBeat.o(103821);
                        return pFavoritesRecyclerItemFavoritesListBinding;
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the tracked id into its full
        // resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(103821);
        throw nullPointerException;
    }
}
