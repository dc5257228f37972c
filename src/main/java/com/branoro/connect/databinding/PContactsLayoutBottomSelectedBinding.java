/*
 * Wraps the bottom bar of selected contacts by binding its root ConstraintLayout plus four
 * required children: an McButton, a FrameLayout, a TextView and a RecyclerView. The inflate
 * overloads inflate the layout and hand the view to bind, which checks each child in turn and
 * throws NullPointerException naming the first missing ID. The root itself doubles as the
 * multipleBottomBar field, so that field and getRootLayout refer to one object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsLayoutBottomSelectedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns the cast root to both, so this field needs no lookup
     * and can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout multipleBottomBar;

    @NonNull
    public final McButton okBtn;

    @NonNull
    public final FrameLayout scaleButton;

    @NonNull
    public final TextView selectedCount;

    @NonNull
    public final RecyclerView selectedList;

    /**
     * Only bind calls this, after every child lookup has returned non-null.
     */
    private PContactsLayoutBottomSelectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout multipleBottomBar, @NonNull McButton okBtn,
            @NonNull FrameLayout scaleButton, @NonNull TextView selectedCount,
            @NonNull RecyclerView selectedList) {
        this.rootView = rootView;
        this.multipleBottomBar = multipleBottomBar;
        this.okBtn = okBtn;
        this.scaleButton = scaleButton;
        this.selectedCount = selectedCount;
        this.selectedList = selectedList;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(125159);
        ConstraintLayout rootLayout = getRootLayout();
        AppMethodBeat.o(125159);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PContactsLayoutBottomSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the bar is returned detached with no parent-supplied
        // layout parameters.
        AppMethodBeat.i(125155);
        PContactsLayoutBottomSelectedBinding
             binding = inflate(inflater, null, false);
        AppMethodBeat.o(125155);
        return binding;
    }

    @NonNull
    public static PContactsLayoutBottomSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(125157);
        // attachToRoot is false even when attaching; parent then only gives layout parameters, and
        // addView below does the attaching, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.p_contacts_layout_bottom_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsLayoutBottomSelectedBinding
             binding = bind(root);
        AppMethodBeat.o(125157);
        return binding;
    }

    @NonNull
    public static PContactsLayoutBottomSelectedBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125158);
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-view check.
        ConstraintLayout multipleBottomBar = (ConstraintLayout) rootView;
        // Lookups run in the order ok_btn, scale_button, selected_count, selected_list; id keeps
        // the last one tried, so if scale_button is absent the message names scale_button even
        // when later IDs are missing too.
        int id = R.id.ok_btn;
        McButton okBtn = rootView.findViewById(id);
        if (okBtn != null) {
          id = R.id.scale_button;
          FrameLayout scaleButton = rootView.findViewById(id);
          if (scaleButton != null) {
            id = R.id.selected_count;
            TextView selectedCount = rootView.findViewById(id);
            if (selectedCount != null) {
              id = R.id.selected_list;
              RecyclerView selectedList = rootView.findViewById(id);
              if (selectedList != null) {
                PContactsLayoutBottomSelectedBinding binding = new PContactsLayoutBottomSelectedBinding((ConstraintLayout) rootView, multipleBottomBar, okBtn, scaleButton, selectedCount, selectedList);
                AppMethodBeat.o(125158);
                return binding;
              }
            }
          }
        }
        // Reached only after a lookup returned null; the resource name of the ID left in id goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(125158);
        throw exception;
    }
}
