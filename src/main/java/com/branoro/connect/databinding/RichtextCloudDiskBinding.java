/*
 * Binds the richtext_cloud_disk layout, a RelativeLayout root holding three TextViews and one
 * ImageView, into final fields. Both inflate overloads end in bind, which looks up each child by
 * ID and then either returns a holder or throws NullPointerException naming the first absent ID.
 * Each public method wraps its work in AppMethodBeat.i and o, which share one number.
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

public final class RichtextCloudDiskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView diskContent;

    @NonNull
    public final TextView diskContent2;

    @NonNull
    public final TextView diskTitle;

    @NonNull
    public final ImageView diskType;

    /**
     * Private: bind is its only caller, and bind passes each view only after that view's null
     * check has passed.
     */
    private RichtextCloudDiskBinding(@NonNull RelativeLayout rootView, @NonNull TextView diskContent,
            @NonNull TextView diskContent2, @NonNull TextView diskTitle, @NonNull ImageView diskType) {
        this.rootView = rootView;
        this.diskContent = diskContent;
        this.diskContent2 = diskContent2;
        this.diskTitle = diskTitle;
        this.diskType = diskType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(43237);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(43237);
        return relativeLayout;
    }

    @NonNull
    public static RichtextCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(43230);
        // Uses a null parent and no attach, so no parent supplies layout params to the root.
        RichtextCloudDiskBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(43230);
        return inflate;
    }

    @NonNull
    public static RichtextCloudDiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(43232);
        // attachToRoot is always false here, so the returned View is the layout root itself, which
        // bind then casts to RelativeLayout.
        View root = inflater.inflate(R.layout.richtext_cloud_disk, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this addView call throw
            // NullPointerException.
            parent.addView(root);
        }
        RichtextCloudDiskBinding bind = bind(root);
        AppMethodBeat.o(43232);
        return bind;
    }

    @NonNull
    public static RichtextCloudDiskBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(43235);
        // Checks content, content2, title, then type. id tracks the current ID so the thrown
        // message names the first view that is absent.
        int id = R.id.disk_content;
        // A view found under this ID but of another type throws ClassCastException from the cast,
        // not the missing-view error.
        TextView diskContent = (TextView) rootView.findViewById(id);
        if (diskContent != null) {
            id = R.id.disk_content2;
            TextView diskContent2 = (TextView) rootView.findViewById(id);
            if (diskContent2 != null) {
                id = R.id.disk_title;
                TextView diskTitle = (TextView) rootView.findViewById(id);
                if (diskTitle != null) {
                    id = R.id.disk_type;
                    ImageView diskType = (ImageView) rootView.findViewById(id);
                    if (diskType != null) {
                        // The root cast fails with ClassCastException if the inflated root is not
                        // a RelativeLayout, and it is only reached after all four lookups succeed.
                        RichtextCloudDiskBinding richtextCloudDiskBinding = new RichtextCloudDiskBinding((RelativeLayout) rootView, diskContent, diskContent2, diskTitle, diskType);
                        AppMethodBeat.o(43235);
                        return richtextCloudDiskBinding;
                    }
                }
            }
        }
        // id is the ID whose lookup returned null. o runs before the throw to keep the trace pair
        // balanced.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(43235);
        // For example, with disk_title absent, id ends as R.id.disk_title, and the message is the
        // prefix followed by that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
