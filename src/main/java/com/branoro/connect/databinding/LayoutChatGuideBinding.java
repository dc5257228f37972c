/*
 * Binds the layout_chat_guide layout, shaped like the app-guide binding: a RelativeLayout root,
 * two plain views named circle and line, and a text view. inflate builds the tree and passes it to
 * bind, which resolves the three children in circle, line, text order and fails with a
 * NullPointerException naming the first absent id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class LayoutChatGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    /**
     * Private, so callers reach it only through bind, which has already confirmed all three views
     * exist.
     */
    private LayoutChatGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle,
            @NonNull View line, @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(72729);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(72729);
        return relativeLayout;
    }

    @NonNull
    public static LayoutChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(72725);
        // Delegates with a null parent and attachToParent false, so nothing is added to any
        // container.
        LayoutChatGuideBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(72725);
        return inflate;
    }

    @NonNull
    public static LayoutChatGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(72726);
        // The parent, if given, only shapes layout params; adding the root is done by the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatGuideBinding bind = bind(root);
        AppMethodBeat.o(72726);
        return bind;
    }

    @NonNull
    public static LayoutChatGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(72727);
        int id;
        // Each failed lookup sets id and breaks out, so later lookups are skipped; with circle
        // missing, line and text are never searched.
        missingId: {
            View circle = rootView.findViewById(R.id.circle);
            if (circle != null) {
                View line = rootView.findViewById(R.id.line);
                if (line != null) {
                    TextView text = rootView.findViewById(R.id.text);
                    if (text != null) {
                        // Reached only when all three lookups returned non-null; a root that is
                        // not a RelativeLayout throws ClassCastException here.
                        LayoutChatGuideBinding layoutChatGuideBinding = new LayoutChatGuideBinding((RelativeLayout) rootView, circle, line, text);
                        AppMethodBeat.o(72727);
                        return layoutChatGuideBinding;
                    }
                    id = R.id.text;
                    break missingId;
                }
                id = R.id.line;
                break missingId;
            }
            id = R.id.circle;
        }
        // The message carries the full resource name of the missing id, and AppMethodBeat.o runs
        // before the throw to match the earlier i call.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(72727);
        throw nullPointerException;
    }
}
