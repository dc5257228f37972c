/*
 * Binds the p_start_login_top layout, whose RelativeLayout root holds an AppCompatImageView and a
 * TextView found by id. Both inflate overloads lead to bind, which either throws a
 * NullPointerException naming the first missing id or builds a binding in which
 * pStartLoginLogoLayout and rootView are the same RelativeLayout.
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

public final class PStartLoginTopBinding implements ViewBinding {
    /**
     * Not searched for by id. bind stores the root here, so this is always the view getRootView
     * returns.
     */
    @NonNull
    public final RelativeLayout pStartLoginLogoLayout;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView topLogo;
    @NonNull
    public final TextView topTitle;

    private PStartLoginTopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout pStartLoginLogoLayout, @NonNull AppCompatImageView topLogo, @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.pStartLoginLogoLayout = pStartLoginLogoLayout;
        this.topLogo = topLogo;
        this.topTitle = topTitle;
    }

    /**
     * Equivalent to inflate(inflater, null, false), giving a detached root.
     */
    @NonNull
    public static PStartLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(46097);
        PStartLoginTopBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(46097);
        return inflate;
    }

    /**
     * The inflater never attaches the view; addView does when attachToParent is true, which
     * requires a non-null parent.
     */
    @NonNull
    public static PStartLoginTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(46098);
        View root = inflater.inflate(R.layout.p_start_login_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartLoginTopBinding bind = bind(root);
        AppMethodBeat.o(46098);
        return bind;
    }

    @NonNull
    public static PStartLoginTopBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(46099);
        // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before the missing-view check can run.
        RelativeLayout pStartLoginLogoLayout = (RelativeLayout) rootView;
        // id follows the lookup in progress. If top_logo is found and top_title is not, the message
        // names top_title.
        int id = R.id.top_logo;
        AppCompatImageView topLogo = (AppCompatImageView) rootView.findViewById(R.id.top_logo);
        if (topLogo != null) {
            id = R.id.top_title;
            TextView topTitle = (TextView) rootView.findViewById(R.id.top_title);
            if (topTitle != null) {
                PStartLoginTopBinding pStartLoginTopBinding = new PStartLoginTopBinding((RelativeLayout) rootView, pStartLoginLogoLayout, topLogo, topTitle);
                AppMethodBeat.o(46099);
                return pStartLoginTopBinding;
            }
        }
        // The message carries the full resource name of id, of the form package:id/entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(46099);
        throw nullPointerException;
    }

    /**
     * Gives the same RelativeLayout as getRootView, typed as View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(46100);
        RelativeLayout rootView = getRootView();
        AppMethodBeat.o(46100);
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
