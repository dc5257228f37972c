/*
 * Wraps the view_adapter_app_grid_add layout, whose only exposed view is its SquareLayout root,
 * with no children bound by ID. inflate passes the root to bind, which rejects null and then casts
 * and wraps it. Each public method brackets its body with AppMethodBeat.i and o sharing one
 * number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.SquareLayout;

public final class ViewAdapterAppGridAddBinding implements ViewBinding {
    @NonNull
    private final SquareLayout rootView;

    private ViewAdapterAppGridAddBinding(@NonNull SquareLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SquareLayout getRoot() {
        AppMethodBeat.i(120553);
        SquareLayout squareLayout = this.rootView;
        AppMethodBeat.o(120553);
        return squareLayout;
    }

    @NonNull
    public static ViewAdapterAppGridAddBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(120550);
        ViewAdapterAppGridAddBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(120550);
        return inflate;
    }

    @NonNull
    public static ViewAdapterAppGridAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(120551);
        // The call passes false for attachToRoot whatever the flag, so the returned View is the
        // SquareLayout root, not parent.
        View root = inflater.inflate(R.layout.view_adapter_app_grid_add, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this addView call throws
            // NullPointerException.
            parent.addView(root);
        }
        ViewAdapterAppGridAddBinding bind = bind(root);
        AppMethodBeat.o(120551);
        return bind;
    }

    @NonNull
    public static ViewAdapterAppGridAddBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(120552);
        // @NonNull is not enforced at runtime, so this explicit check throws NullPointerException
        // with the message rootView.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(120552);
            throw nullPointerException;
        }
        // Once the root is non-null, only this cast can fail: a root that is not a SquareLayout
        // throws ClassCastException.
        ViewAdapterAppGridAddBinding viewAdapterAppGridAddBinding = new ViewAdapterAppGridAddBinding((SquareLayout) rootView);
        AppMethodBeat.o(120552);
        return viewAdapterAppGridAddBinding;
    }
}
