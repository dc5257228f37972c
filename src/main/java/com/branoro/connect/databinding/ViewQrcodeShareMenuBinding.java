/*
 * Binds the view_qrcode_share_menu layout, whose root is a BubbleLayout holding the two TextViews
 * shareToMeixin and shareToOther. inflate creates the tree and hands it to bind, which confirms
 * both children exist before building the holder; otherwise it throws NullPointerException naming
 * the absent ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewQrcodeShareMenuBinding implements ViewBinding {
    @NonNull
    private final BubbleLayout rootView;

    @NonNull
    public final TextView shareToMeixin;

    @NonNull
    public final TextView shareToOther;

    /**
     * Private and unchecked, so bind is the only caller and must have verified both TextViews
     * first.
     */
    private ViewQrcodeShareMenuBinding(@NonNull BubbleLayout rootView,
            @NonNull TextView shareToMeixin, @NonNull TextView shareToOther) {
        this.rootView = rootView;
        this.shareToMeixin = shareToMeixin;
        this.shareToOther = shareToOther;
    }

    @Override
    @NonNull
    public BubbleLayout getRoot() {
        AppMethodBeat.i(126777);
        // Returning BubbleLayout rather than View lets callers use BubbleLayout members on the
        // root without casting.
        BubbleLayout bubbleLayout = rootView;
        AppMethodBeat.o(126777);
        return bubbleLayout;
    }

    @NonNull
    public static ViewQrcodeShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(126773);
        // A null parent and false leave the root detached; the caller must attach getRoot()
        // itself.
        ViewQrcodeShareMenuBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(126773);
        return inflate;
    }

    @NonNull
    public static ViewQrcodeShareMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(126775);
        // parent is passed only so the root gets layout params built by it; attachment happens
        // through addView below, which throws NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.view_qrcode_share_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewQrcodeShareMenuBinding bind = bind(root);
        AppMethodBeat.o(126775);
        return bind;
    }

    @NonNull
    public static ViewQrcodeShareMenuBinding bind(@NonNull View rootView) {
        // share_to_meixin is checked before share_to_other. id tracks the current lookup so the
        // exception names the first one missing.
        AppMethodBeat.i(126776);
        int id = R.id.share_to_meixin;
        TextView shareToMeixin = (TextView) rootView.findViewById(R.id.share_to_meixin);
        if (shareToMeixin != null) {
            id = R.id.share_to_other;
            TextView shareToOther = (TextView) rootView.findViewById(R.id.share_to_other);
            if (shareToOther != null) {
                // The root is cast to BubbleLayout only after both lookups pass, so a root of
                // another type throws ClassCastException instead of the missing-view message.
                ViewQrcodeShareMenuBinding viewQrcodeShareMenuBinding = new ViewQrcodeShareMenuBinding((BubbleLayout) rootView, shareToMeixin, shareToOther);
                AppMethodBeat.o(126776);
                return viewQrcodeShareMenuBinding;
            }
        }
        // For example, when share_to_meixin is found but share_to_other is not, id is
        // share_to_other and getResourceName gives its full resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(126776);
        throw nullPointerException;
    }
}
