/*
 * Binds R.layout.layout_vcard_follow_guide: a RelativeLayout root with two plain Views (circle,
 * line) and a TextView (text). The inflate overloads inflate the layout, optionally add the root
 * to a parent, and pass it to bind. bind looks up the three children by id and returns a holder
 * with all of them set, or throws a NullPointerException naming the first missing id.
 * AppMethodBeat.i on entry is matched by AppMethodBeat.o with the same number on every exit.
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

public final class LayoutVcardFollowGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    private LayoutVcardFollowGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle, @NonNull View line,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(107148);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(107148);
        return relativeLayout;
    }

    @NonNull
    public static LayoutVcardFollowGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(107145);
        // No parent and no attach: the caller must place getRoot() into the hierarchy itself.
        LayoutVcardFollowGuideBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(107145);
        return binding;
    }

    @NonNull
    public static LayoutVcardFollowGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(107146);
        // The parent supplies layout params only, because attachToRoot is false. The manual
        // addView below runs just for attachToParent true and then requires viewGroup to be
        // non-null.
        View root = layoutInflater.inflate(R.layout.layout_vcard_follow_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutVcardFollowGuideBinding binding = bind(root);
        AppMethodBeat.o(107146);
        return binding;
    }

    @NonNull
    public static LayoutVcardFollowGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(107147);
        String message;
        // The lookup order is circle, line, text, and id follows each step. When a lookup returns
        // null, the nesting falls straight through to the throw with id still holding the id that
        // failed.
        int id = R.id.circle;
        View circleView = view.findViewById(id);
        if (circleView != null) {
            id = R.id.line;
            View lineView = view.findViewById(id);
            if (lineView != null) {
                id = R.id.text;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // Built only when all three views were found. The casts require the root to be
                    // a RelativeLayout and text to be a TextView, or a ClassCastException is
                    // thrown.
                    LayoutVcardFollowGuideBinding layoutVcardFollowGuideBinding = new LayoutVcardFollowGuideBinding((RelativeLayout) view,
                            circleView, lineView, textView);
                    AppMethodBeat.o(107147);
                    return layoutVcardFollowGuideBinding;
                }
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(107147);
        throw nullPointerException;
    }
}
