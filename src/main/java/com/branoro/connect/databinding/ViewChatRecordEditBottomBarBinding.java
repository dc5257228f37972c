/*
 * Binds the view_chat_record_edit_bottom_bar layout: a RelativeLayout root holding delete and
 * transmit buttons. inflate produces the root and passes it to bind. bind reuses the root as
 * bottomLayout and looks up btn_delete, then btn_transmit. A missing button ends in a
 * NullPointerException naming the first absent id, and a root of another type fails earlier at the
 * cast.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatRecordEditBottomBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as the root; no lookup is made for it.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnTransmit;

    private ViewChatRecordEditBottomBarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull Button btnDelete,
            @NonNull Button btnTransmit) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnDelete = btnDelete;
        this.btnTransmit = btnTransmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(103901);
        RelativeLayout root = this.rootView;
        AppMethodBeat.o(103901);
        return root;
    }

    @NonNull
    public static ViewChatRecordEditBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(103894);
        // Shortcut for the three-argument inflate with no parent, so the result is detached.
        ViewChatRecordEditBottomBarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(103894);
        return binding;
    }

    @NonNull
    public static ViewChatRecordEditBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(103896);
        // Always inflated unattached, so the returned view is the layout root that bind casts. A
        // true attachToParent then adds it through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_record_edit_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatRecordEditBottomBarBinding binding = bind(root);
        AppMethodBeat.o(103896);
        return binding;
    }

    @NonNull
    public static ViewChatRecordEditBottomBarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(103899);
        // The root is cast before the button lookups, so a root that is not a RelativeLayout fails
        // with ClassCastException whatever its children are.
        RelativeLayout bottomLayout = (RelativeLayout) rootView;
        int id = R.id.btn_delete;
        Button btnDelete = (Button) rootView.findViewById(id);
        if (btnDelete != null) {
            // id is overwritten only after btn_delete was found, so the message below names
            // btn_transmit only when the first button exists.
            id = R.id.btn_transmit;
            Button btnTransmit = (Button) rootView.findViewById(id);
            if (btnTransmit != null) {
                ViewChatRecordEditBottomBarBinding binding = new ViewChatRecordEditBottomBarBinding((RelativeLayout) rootView, bottomLayout, btnDelete, btnTransmit);
                AppMethodBeat.o(103899);
                return binding;
            }
        }
        // getResourceName gives the full resource name of the last looked-up id. If btn_delete is
        // missing, the message ends with that button's name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(103899);
        throw e;
    }
}
