/*
 * Binds the layout_app_guide layout, a RelativeLayout root holding two plain views, circle and
 * line, and a text view. inflate produces the tree and forwards its root to bind, which looks up
 * circle, line and text in turn and returns the binding or throws naming the first one not found.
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

public final class LayoutAppGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so a caller needing a subclass method must cast it.
     */
    @NonNull
    public final View circle;

    @NonNull
    public final View line;

    @NonNull
    public final TextView text;

    private LayoutAppGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle,
            @NonNull View line, @NonNull TextView text) {
        this.rootView = rootView;
        this.circle = circle;
        this.line = line;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(104559);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(104559);
        return relativeLayout;
    }

    @NonNull
    public static LayoutAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(104554);
        // No parent and no attachment, so the root comes back standalone.
        LayoutAppGuideBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(104554);
        return inflate;
    }

    @NonNull
    public static LayoutAppGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(104555);
        // Inflating with attachToRoot false leaves the choice to attachToParent; a true flag with
        // a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_app_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAppGuideBinding bind = bind(root);
        AppMethodBeat.o(104555);
        return bind;
    }

    @NonNull
    public static LayoutAppGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(104558);
        int id;
        // The order circle, line, text decides which id is reported: with line and text both
        // missing, the message names line.
        missingId: {
            View circle = rootView.findViewById(R.id.circle);
            if (circle != null) {
                View line = rootView.findViewById(R.id.line);
                if (line != null) {
                    TextView text = rootView.findViewById(R.id.text);
                    if (text != null) {
                        // Only the root is cast, to RelativeLayout; circle and line stay plain
                        // View and need no cast.
                        LayoutAppGuideBinding layoutAppGuideBinding = new LayoutAppGuideBinding((RelativeLayout) rootView, circle, line, text);
                        AppMethodBeat.o(104558);
                        return layoutAppGuideBinding;
                    }
                    id = R.id.text;
                    break missingId;
                }
                id = R.id.line;
                break missingId;
            }
            id = R.id.circle;
        }
        // The id is turned into its resource name so the exception names the layout entry rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(104558);
        throw nullPointerException;
    }
}
