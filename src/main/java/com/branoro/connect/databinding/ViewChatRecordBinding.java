/*
 * Binds the view_chat_record layout, a FrameLayout root holding an image and a text view, to typed
 * fields. The inflate methods create the root and hand it to bind. bind checks image_record first
 * and text_record second, so when both are absent the error names image_record. layoutRecord and
 * getRoot both return the root FrameLayout itself.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageRecord;

    @NonNull
    public final FrameLayout layoutRecord;

    @NonNull
    public final TextView textRecord;

    private ViewChatRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageRecord,
            @NonNull FrameLayout layoutRecord, @NonNull TextView textRecord) {
        this.rootView = rootView;
        this.imageRecord = imageRecord;
        this.layoutRecord = layoutRecord;
        this.textRecord = textRecord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(121370);
        FrameLayout root = this.rootView;
        AppMethodBeat.o(121370);
        return root;
    }

    @NonNull
    public static ViewChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(121367);
        // Delegates with a null parent and attachToParent false, so attaching the returned root is
        // up to the caller.
        ViewChatRecordBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(121367);
        return binding;
    }

    @NonNull
    public static ViewChatRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(121368);
        // attachToRoot stays false so the returned view is the layout root itself, which bind
        // needs. Attaching happens only through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatRecordBinding binding = bind(root);
        AppMethodBeat.o(121368);
        return binding;
    }

    @NonNull
    public static ViewChatRecordBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(121369);
        int id = R.id.image_record;
        ImageView imageRecord = (ImageView) rootView.findViewById(id);
        if (imageRecord != null) {
            // The cast sits between the two lookups. A non-FrameLayout root with image_record
            // present therefore throws ClassCastException before text_record is checked.
            FrameLayout layoutRecord = (FrameLayout) rootView;
            id = R.id.text_record;
            TextView textRecord = (TextView) rootView.findViewById(id);
            if (textRecord != null) {
                ViewChatRecordBinding binding = new ViewChatRecordBinding((FrameLayout) rootView, imageRecord, layoutRecord, textRecord);
                AppMethodBeat.o(121369);
                return binding;
            }
        }

        // Reached when either lookup returned null. id still holds the failing lookup's id, for
        // example R.id.text_record when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(121369);
        throw e;
    }
}
