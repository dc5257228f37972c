/*
 * Wraps the view_adapter_app_add_more_item layout, which exposes no child views, so the holder
 * keeps only its LinearLayout root. inflate passes that root to bind, which rejects null and wraps
 * the root without any ID lookups. Each public method brackets its body with AppMethodBeat.i and o
 * on one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterAppAddMoreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewAdapterAppAddMoreItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(122631);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(122631);
        return linearLayout;
    }

    @NonNull
    public static ViewAdapterAppAddMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(122628);
        ViewAdapterAppAddMoreItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(122628);
        return inflate;
    }

    @NonNull
    public static ViewAdapterAppAddMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(122629);
        // The flag has no effect on this call, so the returned View is always the layout root and
        // not parent.
        View root = inflater.inflate(R.layout.view_adapter_app_add_more_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        ViewAdapterAppAddMoreItemBinding bind = bind(root);
        AppMethodBeat.o(122629);
        return bind;
    }

    @NonNull
    public static ViewAdapterAppAddMoreItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(122630);
        // The @NonNull annotation does not stop null at runtime, so this check throws
        // NullPointerException with the message rootView before any cast is tried.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(122630);
            throw nullPointerException;
        }
        // Past the null check, only the cast can fail: a root that is not a LinearLayout throws
        // ClassCastException.
        ViewAdapterAppAddMoreItemBinding viewAdapterAppAddMoreItemBinding = new ViewAdapterAppAddMoreItemBinding((LinearLayout) rootView);
        AppMethodBeat.o(122630);
        return viewAdapterAppAddMoreItemBinding;
    }
}
