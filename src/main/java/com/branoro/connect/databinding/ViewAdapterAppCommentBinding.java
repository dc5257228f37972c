/*
 * Binds the view_adapter_app_comment layout, a ConstraintLayout root holding an EmojiconTextView
 * for the comment and TextViews for the name and time, into final fields. inflate passes its root
 * to bind, which looks up the three IDs in turn, then returns a holder or throws
 * NullPointerException naming the first ID that is missing. Each public method pairs
 * AppMethodBeat.i and o on one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterAppCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmojiconTextView comment;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * Private, so instances come only from bind, which passes each view only after its null check
     * has passed.
     */
    private ViewAdapterAppCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiconTextView comment,
            @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.comment = comment;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(105985);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(105985);
        return constraintLayout;
    }

    @NonNull
    public static ViewAdapterAppCommentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(105980);
        // Delegates with a null parent and attach false, so the root gets no layout params from a
        // parent.
        ViewAdapterAppCommentBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(105980);
        return inflate;
    }

    @NonNull
    public static ViewAdapterAppCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(105982);
        // attachToRoot is always false here, so the View returned is the layout root, which bind
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.view_adapter_app_comment, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this addView
            // call.
            parent.addView(root);
        }
        ViewAdapterAppCommentBinding bind = bind(root);
        AppMethodBeat.o(105982);
        return bind;
    }

    @NonNull
    public static ViewAdapterAppCommentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(105983);
        // Checks comment, name, then time. id follows the current ID so the error names the first
        // missing one.
        int id = R.id.comment;
        // A view under this ID that is not an EmojiconTextView throws ClassCastException from the
        // cast, not the missing-view error.
        EmojiconTextView comment = (EmojiconTextView) rootView.findViewById(id);
        if (comment != null) {
            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name != null) {
                id = R.id.time;
                TextView time = (TextView) rootView.findViewById(id);
                if (time != null) {
                    // The root cast requires a ConstraintLayout; any other root throws
                    // ClassCastException, which only happens once all three lookups succeed.
                    ViewAdapterAppCommentBinding viewAdapterAppCommentBinding = new ViewAdapterAppCommentBinding((ConstraintLayout) rootView, comment, name, time);
                    AppMethodBeat.o(105983);
                    return viewAdapterAppCommentBinding;
                }
            }
        }
        // id is the ID whose lookup returned null. o runs first to keep the trace pair balanced.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(105983);
        // For example, with name absent, id ends as R.id.name, so the message names that resource
        // and time is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
