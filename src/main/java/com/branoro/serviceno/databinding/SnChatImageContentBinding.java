/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller, so the
 * parent itself serves as the root. inflate adds the layout's views to parent and then binds
 * parent, which must contain a view with id image. bind alone only checks for that one child.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnChatImageContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    private SnChatImageContentBinding(@NonNull View rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    /**
     * Returns whatever view bind received, which after inflate is the parent. Unlike the other
     * methods, it makes no AppMethodBeat calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static SnChatImageContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(73712);
        // @NonNull is not enforced at runtime, so a null parent is rejected here with a
        // NullPointerException whose message is "parent".
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            AppMethodBeat.o(73712);
            throw nullPointerException;
        }

        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // this method needs no attach flag and no addView.
        inflater.inflate(R.layout.sn_chat_image_content, parent);
        SnChatImageContentBinding snChatImageContentBinding = bind(parent);
        AppMethodBeat.o(73712);
        return snChatImageContentBinding;
    }

    @NonNull
    public static SnChatImageContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(73713);
        // No cast is made, so any View can serve as the root as long as it or a descendant has the
        // id image.
        int id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(73713);
            throw nullPointerException;
        }

        SnChatImageContentBinding snChatImageContentBinding = new SnChatImageContentBinding(rootView, image);
        AppMethodBeat.o(73713);
        return snChatImageContentBinding;
    }
}
