/*
 * Binds R.layout.layout_vcard_store_guide: a RelativeLayout root holding two plain Views (circle,
 * line) and a TextView (text). Both inflate overloads inflate the layout and delegate to bind.
 * bind finds the children by id in order and builds a holder whose fields are all non-null, or
 * throws a NullPointerException whose message carries the first missing id's resource name. Each
 * method calls AppMethodBeat.o with the number passed to AppMethodBeat.i before each return or
 * throw.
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

public final class LayoutVcardStoreGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    private LayoutVcardStoreGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle, @NonNull View line,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(71375);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(71375);
        return relativeLayout;
    }

    @NonNull
    public static LayoutVcardStoreGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(71372);
        // Uses a null parent and false, so the returned root is unattached and has no layout
        // params from a parent.
        LayoutVcardStoreGuideBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(71372);
        return binding;
    }

    @NonNull
    public static LayoutVcardStoreGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(71373);
        // Inflating against viewGroup with attachToRoot false gives the root matching layout
        // params without adding it. The addView below does that only when attachToParent is true,
        // and then viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.layout_vcard_store_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutVcardStoreGuideBinding binding = bind(root);
        AppMethodBeat.o(71373);
        return binding;
    }

    @NonNull
    public static LayoutVcardStoreGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(71374);
        String message;
        // id is overwritten before each lookup, so after any failure it identifies the view that
        // was not found. For example, if circle is missing, line and text are never looked up and
        // the message names R.id.circle.
        int id = R.id.circle;
        View circleView = view.findViewById(id);
        if (circleView != null) {
            id = R.id.line;
            View lineView = view.findViewById(id);
            if (lineView != null) {
                id = R.id.text;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // Every lookup succeeded here. The root must be a RelativeLayout and text a
                    // TextView, while circle and line are accepted as any View.
                    LayoutVcardStoreGuideBinding layoutVcardStoreGuideBinding = new LayoutVcardStoreGuideBinding((RelativeLayout) view,
                            circleView, lineView, textView);
                    AppMethodBeat.o(71374);
                    return layoutVcardStoreGuideBinding;
                }
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(71374);
        throw nullPointerException;
    }
}
