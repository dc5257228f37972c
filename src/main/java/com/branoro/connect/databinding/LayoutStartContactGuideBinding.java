/*
 * Binds R.layout.layout_start_contact_guide: a RelativeLayout root holding two plain Views
 * (circle, line) and a TextView (text). inflate produces the root, attaching it to a parent only
 * when asked, and then calls bind. bind resolves circle, line and text by id in that order and
 * builds an immutable holder whose public fields are never null. A missing child raises a
 * NullPointerException naming it, and each method calls AppMethodBeat.o with its entry number
 * before every return or throw.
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

public final class LayoutStartContactGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    private LayoutStartContactGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle, @NonNull View line,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(121345);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(121345);
        return relativeLayout;
    }

    @NonNull
    public static LayoutStartContactGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(121341);
        // Delegates with a null parent and attachToParent false, leaving the root detached and
        // without parent-derived layout params.
        LayoutStartContactGuideBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(121341);
        return binding;
    }

    @NonNull
    public static LayoutStartContactGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(121343);
        // Inflating with attachToRoot false returns the layout root itself. addView then attaches
        // it only when requested, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_start_contact_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutStartContactGuideBinding binding = bind(root);
        AppMethodBeat.o(121343);
        return binding;
    }

    @NonNull
    public static LayoutStartContactGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(121344);
        String message;
        // id is reassigned before each findViewById, so it always names the current lookup. For
        // example, if circle and line exist but text does not, the message ends with the resource
        // name of R.id.text.
        int id = R.id.circle;
        View circleView = view.findViewById(id);
        if (circleView != null) {
            id = R.id.line;
            View lineView = view.findViewById(id);
            if (lineView != null) {
                id = R.id.text;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // circle and line need only be Views, but text must be a TextView and the root
                    // a RelativeLayout, or a ClassCastException is thrown.
                    LayoutStartContactGuideBinding layoutStartContactGuideBinding = new LayoutStartContactGuideBinding((RelativeLayout) view,
                            circleView, lineView, textView);
                    AppMethodBeat.o(121344);
                    return layoutStartContactGuideBinding;
                }
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(121344);
        throw nullPointerException;
    }
}
