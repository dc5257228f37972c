/*
 * Binds the p_workplace_card_app layout: a LinearLayout root holding a TextView, a RecyclerView, a
 * FrameLayout, a ConstraintLayout and an ImageView, each found by id. The inflate overloads pass
 * the inflated root to bind, which looks up the five ids in turn and builds the binding only when
 * all are found; otherwise it throws a NullPointerException naming the first missing id. The
 * binding only holds references: no adapter, visibility or content is set here.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PWorkplaceCardAppBinding implements ViewBinding {
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final FrameLayout emptyLayout;
    @NonNull
    public final ConstraintLayout emptyView;
    @NonNull
    public final TextView labelTv;
    /**
     * Handed over exactly as found; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Called only from bind, after all five lookups have returned non-null.
     */
    private PWorkplaceCardAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon, @NonNull FrameLayout emptyLayout, @NonNull ConstraintLayout emptyView, @NonNull TextView labelTv, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptyView = emptyView;
        this.labelTv = labelTv;
        this.recycleView = recycleView;
    }

    /**
     * Same as the three-argument form with a null parent and false.
     */
    @NonNull
    public static PWorkplaceCardAppBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(63821);
        PWorkplaceCardAppBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(63821);
        return inflate;
    }

    /**
     * Inflation always uses attachToRoot false, so the root is added to parent by addView only
     * when attachToParent is true; a null parent with true fails at that call.
     */
    @NonNull
    public static PWorkplaceCardAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(63823);
        View root = inflater.inflate(R.layout.p_workplace_card_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PWorkplaceCardAppBinding bind = bind(root);
        AppMethodBeat.o(63823);
        return bind;
    }

    /**
     * rootView must be a LinearLayout. It is cast only when the binding is built, after the five
     * lookups.
     */
    @NonNull
    public static PWorkplaceCardAppBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(63826);
        // Checks run in the order empty_icon, empty_layout, empty_view, label_tv, recycle_view and
        // stop at the first null, leaving id on that id. For example, if only recycle_view is
        // missing, the first four lookups succeed and the message names recycle_view.
        int id = R.id.empty_icon;
        ImageView emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
        if (emptyIcon != null) {
            id = R.id.empty_layout;
            FrameLayout emptyLayout = (FrameLayout) rootView.findViewById(R.id.empty_layout);
            if (emptyLayout != null) {
                id = R.id.empty_view;
                ConstraintLayout emptyView = (ConstraintLayout) rootView.findViewById(R.id.empty_view);
                if (emptyView != null) {
                    id = R.id.label_tv;
                    TextView labelTv = (TextView) rootView.findViewById(R.id.label_tv);
                    if (labelTv != null) {
                        id = R.id.recycle_view;
                        RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
                        if (recycleView != null) {
                            PWorkplaceCardAppBinding pWorkplaceCardAppBinding = new PWorkplaceCardAppBinding((LinearLayout) rootView, emptyIcon, emptyLayout, emptyView, labelTv, recycleView);
                            AppMethodBeat.o(63826);
                            return pWorkplaceCardAppBinding;
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the failed lookup into its full name, of the form
        // package:id/entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(63826);
        throw nullPointerException;
    }

    /**
     * Returns rootView widened to View for ViewBinding.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(63827);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(63827);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
