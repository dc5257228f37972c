/*
 * Wraps the view_placeholder_footer layout, whose root is a Space with no child views to look up,
 * in a ViewBinding. Both inflate overloads lead to the three-argument form, which inflates and
 * then calls bind; callers can also call bind directly on an already-inflated view. Each method
 * that calls AppMethodBeat.i passes the same number to AppMethodBeat.o before it returns or
 * throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewPlaceholderFooterBinding implements ViewBinding {
    @NonNull
    private final Space rootView;

    private ViewPlaceholderFooterBinding(@NonNull Space rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewPlaceholderFooterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125715);
        // The explicit check turns a null argument into a NullPointerException with the message
        // rootView, and AppMethodBeat.o runs first so the pair stays matched.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(125715);
            throw nullPointerException;
        } else {
            // No child lookups are needed because the layout has no ids to resolve, and the cast
            // throws ClassCastException if the view is not a Space.
            ViewPlaceholderFooterBinding viewPlaceholderFooterBinding = new ViewPlaceholderFooterBinding((Space)rootView);
            AppMethodBeat.o(125715);
            return viewPlaceholderFooterBinding;
        }
    }

    @NonNull
    public static ViewPlaceholderFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(125713);
        ViewPlaceholderFooterBinding viewPlaceholderFooterBinding = inflate(layoutInflater, (ViewGroup)null, false);
        AppMethodBeat.o(125713);
        return viewPlaceholderFooterBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(125716);
        Space space = this.getRootView();
        AppMethodBeat.o(125716);
        return space;
    }

    @NonNull
    public static ViewPlaceholderFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(125714);
        // Passing parent lets the inflater build the root's layout params from it, while false
        // leaves attaching to the explicit addView below.
        View root = layoutInflater.inflate(R.layout.view_placeholder_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ViewPlaceholderFooterBinding viewPlaceholderFooterBinding = bind(root);
        AppMethodBeat.o(125714);
        return viewPlaceholderFooterBinding;
    }

    @NonNull
    public Space getRootView() {
        return this.rootView;
    }
}
