/*
 * Wraps the view_contact_item layout: inflate builds the view tree from the layout and hands its
 * root to bind. bind looks up three required child views by id and keeps them, with the
 * RelativeLayout root, in final fields. Callers that already hold an inflated tree can call bind
 * on it directly. Either way, a returned binding always has every field set.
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

public final class ViewContactItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView click;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    private ViewContactItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView click,
            @NonNull ImageView iconIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.click = click;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(65473);
        AppMethodBeat.o(65473);
        return rootView;
    }

    /**
     * Shortcut that passes a null parent and no attaching, so the root's layout_ attributes have
     * no container to resolve against.
     */
    @NonNull
    public static ViewContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(65470);
        ViewContactItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(65470);
        return inflate;
    }

    @NonNull
    public static ViewContactItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(65471);
        // The parent is passed only so the root's layout params are built from it. Attaching is
        // always left to the next step, so attachToParent true with a null parent fails with a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactItemBinding bind = bind(root);
        AppMethodBeat.o(65471);
        return bind;
    }

    @NonNull
    public static ViewContactItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(65472);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A break from any failed lookup skips the constructor and lands on the error path with id
        // still holding the id that was not found. Lookups run in field order, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.click;
            ImageView click = rootView.findViewById(id);
            if (click == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // RelativeLayout.
            ViewContactItemBinding binding=new ViewContactItemBinding((RelativeLayout) rootView, click, iconIv, nameTv);
            AppMethodBeat.o(65472);
            return binding;
        }
        // Example: if click and icon_iv resolve but name_tv does not, id is R.id.name_tv and
        // getResourceName gives a name ending in :id/name_tv for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(65472);
        throw e;
    }
}
