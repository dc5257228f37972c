/*
 * Wraps a layout whose root is a ConstraintLayout holding one text view; inflate builds the tree
 * and bind resolves the text view. bind does its lookup inside a labeled block: success returns
 * from inside the block, while a missing view breaks out to shared code after it that throws a
 * NullPointerException naming the ID.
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

public final class ViewDevGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textview;

    private ViewDevGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(94240);
        ConstraintLayout constraintLayout = rootView;
        AppMethodBeat.o(94240);
        return constraintLayout;
    }

    @NonNull
    public static ViewDevGridItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        AppMethodBeat.i(94232);
        // false keeps the returned view as the layout's own root, which bind needs; the parent
        // still supplies layout parameters, and the attach is done manually below.
        View view = inflater.inflate(R.layout.view_dev_grid_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        ViewDevGridItemBinding inflate = bind(view);
        AppMethodBeat.o(94232);
        return inflate;
    }

    @NonNull
    public static ViewDevGridItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(94236);
        int id;
        // Breaking out of this block skips the return, so execution reaches the throw below with
        // id still holding the ID whose lookup failed.
        missingId:
        {
            id = R.id.textview;
            TextView textview = (TextView) rootView.findViewById(R.id.textview);
            if (textview == null) {
                break missingId;
            }

            ViewDevGridItemBinding viewDevGridItemBinding = new ViewDevGridItemBinding((ConstraintLayout) rootView, textview);
            AppMethodBeat.o(94236);
            return viewDevGridItemBinding;
        }

        // Reached only through the break; the local String named missingId does not clash with the
        // label, because labels and variables use separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(94236);
        throw e;
    }

    @NonNull
    public static ViewDevGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(94227);
        // A null parent leaves the root detached, so the caller must place it in a container.
        ViewDevGridItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(94227);
        return inflate;
    }
}
