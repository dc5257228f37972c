/*
 * Wraps the view_im_authkey layout: a RelativeLayout root holding one AppCompatEditText with ID
 * authkey, exposed as a final field. inflate creates the tree, attaches it only when asked, and
 * passes it to bind, which looks up the field and throws NullPointerException naming the ID if it
 * is absent.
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

public final class ViewImAuthkeyBinding implements ViewBinding {

    /**
     * A child found by ID inside the root, never the root itself; bind never leaves it null.
     */
    @NonNull
    public final AppCompatEditText authkey;

    @NonNull
    private final RelativeLayout rootView;

    private ViewImAuthkeyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText authkey) {
        this.rootView = rootView;
        this.authkey = authkey;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewImAuthkeyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(108627);
        // A null parent leaves the root without parent layout params and unattached.
        ViewImAuthkeyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(108627);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(108635);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(108635);
        return root;
    }

    @NonNull
    public static ViewImAuthkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(108630);
        // A given parent only supplies layout params; the flag below decides attachment, and true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_im_authkey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewImAuthkeyBinding bind = bind(root);
        AppMethodBeat.o(108630);
        return bind;
    }

    @NonNull
    public static ViewImAuthkeyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(108634);
        // The lookup runs before the root cast, so a missing authkey is reported even when the
        // root is not a RelativeLayout.
        AppCompatEditText editText = (AppCompatEditText) rootView.findViewById(R.id.authkey);
        if (editText == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.authkey)));
            AppMethodBeat.o(108634);
            throw nullPointerException;
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        ViewImAuthkeyBinding viewImAuthkeyBinding = new ViewImAuthkeyBinding((RelativeLayout) rootView, editText);
        AppMethodBeat.o(108634);
        return viewImAuthkeyBinding;
    }
}
