/*
 * Binds R.layout.activity_signature to two public final fields, an EmojiconEditText and a
 * TextView. The inflate overloads create the view tree and call bind, which looks up input and
 * then word_number. bind throws a NullPointerException naming the first view that is missing. Each
 * method brackets its body with AppMethodBeat.i and AppMethodBeat.o calls carrying the same
 * number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivitySignatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiconEditText input;

    @NonNull
    public final TextView wordNumber;

    /**
     * Reached only from bind, once both lookups have returned non-null.
     */
    private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull EmojiconEditText input, @NonNull TextView wordNumber) {
        this.rootView = rootView;
        this.input = input;
        this.wordNumber = wordNumber;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        AppMethodBeat.i(34353);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(34353);
        return root;
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(34346);
        ActivitySignatureBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(34346);
        return binding;
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(34347);
        // The inflater gets false so that view is the inflated root. A true flag is honoured by
        // adding view to parent by hand, and parent must then be non-null.
        View view = inflater.inflate(R.layout.activity_signature, parent, false);
        if (attachToParent)
            parent.addView(view);
        ActivitySignatureBinding binding = bind(view);
        AppMethodBeat.o(34347);
        return binding;
    }

    @NonNull
    public static ActivitySignatureBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(34351);
        int id = R.id.input;
        // If input is absent, id still equals R.id.input and word_number is never looked up, so
        // the message names input.
        EmojiconEditText input = (EmojiconEditText)rootView.findViewById(id);
        if (input != null) {
            id = R.id.word_number;
            TextView wordNumber = (TextView)rootView.findViewById(id);
            if (wordNumber != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                ActivitySignatureBinding binding = new ActivitySignatureBinding((LinearLayout)rootView, input, wordNumber);
                AppMethodBeat.o(34351);
                return binding;
            }
        }
        // id holds the ID of the lookup that returned null.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(34351);
        throw e;
    }
}
