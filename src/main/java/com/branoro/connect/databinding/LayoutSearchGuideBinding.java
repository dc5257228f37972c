/*
 * Binds R.layout.layout_search_guide: a RelativeLayout root with two plain Views (circle, line)
 * and a TextView (text). The inflate overloads inflate the layout and defer to bind. bind finds
 * the three children by id in order and returns a holder whose fields are all non-null, or throws
 * a NullPointerException naming the first missing id. Every method calls AppMethodBeat.o with its
 * entry number before each return or throw.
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

public final class LayoutSearchGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    private LayoutSearchGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle, @NonNull View line,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(73128);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(73128);
        return relativeLayout;
    }

    @NonNull
    public static LayoutSearchGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(73122);
        // Calls the full overload with no parent and no attach, so the caller owns placement of
        // getRoot().
        LayoutSearchGuideBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(73122);
        return binding;
    }

    @NonNull
    public static LayoutSearchGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(73125);
        // With attachToRoot false, inflate returns the layout's own root. The parent only supplies
        // layout params, and adding to it happens below when attachToParent is true and viewGroup
        // is non-null.
        View root = layoutInflater.inflate(R.layout.layout_search_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutSearchGuideBinding binding = bind(root);
        AppMethodBeat.o(73125);
        return binding;
    }

    @NonNull
    public static LayoutSearchGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(73127);
        String message;
        // circle and line are kept as plain View with no cast, so any widget type with those ids
        // binds. Only text is cast, to TextView. id tracks the current lookup so the error reports
        // the first id not found.
        int id = R.id.circle;
        View circleView = view.findViewById(id);
        if (circleView != null) {
            id = R.id.line;
            View lineView = view.findViewById(id);
            if (lineView != null) {
                id = R.id.text;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // Reached only after all three lookups return non-null views. The root cast
                    // throws ClassCastException if view is not a RelativeLayout.
                    LayoutSearchGuideBinding layoutSearchGuideBinding = new LayoutSearchGuideBinding((RelativeLayout) view, circleView,
                            lineView, textView);
                    AppMethodBeat.o(73127);
                    return layoutSearchGuideBinding;
                }
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(73127);
        throw nullPointerException;
    }
}
