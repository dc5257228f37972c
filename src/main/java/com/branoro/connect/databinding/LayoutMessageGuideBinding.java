/*
 * Binds the views of R.layout.layout_message_guide, which has a RelativeLayout root holding two
 * ImageViews (finger, line) and one TextView (text1). Both inflate overloads lead into bind. bind
 * looks up the three children by id and builds the holder through the private constructor, so a
 * returned instance always has every reference set. Each method calls AppMethodBeat.i on entry and
 * calls AppMethodBeat.o with the same number on every exit, including the throw in bind; keep that
 * pairing when editing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutMessageGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView finger;

    @NonNull
    public final ImageView line;

    @NonNull
    public final TextView text1;

    private LayoutMessageGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView finger,
            @NonNull ImageView line, @NonNull TextView text1) {
        this.rootView = rootView;
        this.finger = finger;
        this.line = line;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(62136);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(62136);
        return relativeLayout;
    }

    @NonNull
    public static LayoutMessageGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(62132);
        // Delegates with no parent and attachToParent false, so the root gets no parent-derived
        // layout params and stays detached until the caller adds it.
        LayoutMessageGuideBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(62132);
        return binding;
    }

    @NonNull
    public static LayoutMessageGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(62133);
        // The parent is passed only so the inflater can build layout params for the root, and
        // attachment is left to the addView below. That step needs a non-null viewGroup whenever
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.layout_message_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutMessageGuideBinding binding = bind(root);
        AppMethodBeat.o(62133);
        return binding;
    }

    @NonNull
    public static LayoutMessageGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(62134);
        String message;
        // id always holds the last id looked up, so the exception names the first view that is
        // missing. For example, if finger is found but line is absent, the message ends with the
        // resource name of R.id.line.
        int id = R.id.finger;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.line;
            ImageView lineView = (ImageView) view.findViewById(id);
            if (lineView != null) {
                id = R.id.text1;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // Casting view to RelativeLayout throws ClassCastException if bind is given a
                    // root of any other type.
                    LayoutMessageGuideBinding layoutMessageGuideBinding = new LayoutMessageGuideBinding((RelativeLayout) view, imageView,
                            lineView, textView);
                    AppMethodBeat.o(62134);
                    return layoutMessageGuideBinding;
                }
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(62134);
        throw nullPointerException;
    }
}
