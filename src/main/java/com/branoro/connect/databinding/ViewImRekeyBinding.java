/*
 * Wraps the view_im_rekey layout: a RelativeLayout root with two AppCompatEditText children,
 * newKey and oldKey. inflate creates and optionally attaches the tree, then bind looks up both
 * children in order and builds the instance, or throws NullPointerException naming the first
 * missing ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewImRekeyBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText newKey;

    @NonNull
    public final AppCompatEditText oldKey;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parameter order is newKey then oldKey, matching the lookup order in bind; both have the same
     * type, so swapped arguments would still compile.
     */
    private ViewImRekeyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText newKey, @NonNull AppCompatEditText oldKey) {
        this.rootView = rootView;
        this.newKey = newKey;
        this.oldKey = oldKey;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewImRekeyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(49477);
        // A null parent leaves the root without parent layout params and unattached.
        ViewImRekeyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(49477);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(49480);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(49480);
        return root;
    }

    @NonNull
    public static ViewImRekeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(49478);
        // A given parent only supplies layout params; the flag below decides attachment, and true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_im_rekey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewImRekeyBinding bind = bind(root);
        AppMethodBeat.o(49478);
        return bind;
    }

    @NonNull
    public static ViewImRekeyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49479);
        // id follows the lookup in progress: if newKey is found but oldKey is not, id is
        // R.id.oldKey when the throw below builds its message; if newKey is missing, the oldKey
        // lookup never runs.
        int id = R.id.newKey;
        AppCompatEditText newKey = (AppCompatEditText) rootView.findViewById(id);
        if (newKey != null) {
            id = R.id.oldKey;
            AppCompatEditText oldKey = (AppCompatEditText) rootView.findViewById(id);
            if (oldKey != null) {
                // The root cast comes only after both lookups, so a missing child is reported
                // before a wrong root type can cause ClassCastException.
                ViewImRekeyBinding viewImRekeyBinding = new ViewImRekeyBinding((RelativeLayout) rootView, newKey, oldKey);
                AppMethodBeat.o(49479);
                return viewImRekeyBinding;
            }
        }
        // getResourceName gives the failed ID in package:type/entry form for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(49479);
        throw nullPointerException;
    }
}
