/*
 * Binds the layout_contact_guide_tips layout, whose RelativeLayout root must contain one image
 * view with id iv_known. inflate creates the tree and hands its root to bind; with only one
 * required child, bind needs no labeled block and checks it with a single if.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class LayoutContactGuideTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivKnown;

    /**
     * Stores the two references; bind has already checked ivKnown is non-null.
     */
    private LayoutContactGuideTipsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivKnown) {
        this.rootView = rootView;
        this.ivKnown = ivKnown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(27899);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(27899);
        return relativeLayout;
    }

    @NonNull
    public static LayoutContactGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(27895);
        // No parent and no attachment, so the caller must add the returned root itself.
        LayoutContactGuideTipsBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(27895);
        return inflate;
    }

    @NonNull
    public static LayoutContactGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(27897);
        // attachToRoot false keeps attaching under the attachToParent flag, which needs a non-null
        // parent when true.
        View root = inflater.inflate(R.layout.layout_contact_guide_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutContactGuideTipsBinding bind = bind(root);
        AppMethodBeat.o(27897);
        return bind;
    }

    @NonNull
    public static LayoutContactGuideTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(27898);
        // The only lookup; when iv_known is absent, control falls through to build the error from
        // that same id.
        ImageView ivKnown = rootView.findViewById(R.id.iv_known);
        if (ivKnown != null) {
            // The root is cast to RelativeLayout; another root type throws ClassCastException
            // instead of the missing-view error.
            LayoutContactGuideTipsBinding layoutContactGuideTipsBinding = new LayoutContactGuideTipsBinding((RelativeLayout) rootView, ivKnown);
            AppMethodBeat.o(27898);
            return layoutContactGuideTipsBinding;
        }
        // The id is written out directly because it is the only view that can be missing.
        String missingId = rootView.getResources().getResourceName(R.id.iv_known);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(27898);
        throw nullPointerException;
    }
}
