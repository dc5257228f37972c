/*
 * Binds an index header under a LinearLayout root with five required children: an
 * AppCompatImageView under ID checkbox and four LinearLayout items for file transfer, focused,
 * group and organization entries. The inflate overloads lead to bind, which finds the children in
 * that order and throws NullPointerException with the name of the first missing ID, so every
 * returned binding holds all five.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleHeaderIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as an image view, so the view under checkbox in this layout must be an
     * AppCompatImageView; any other type fails in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView checkbox;

    @NonNull
    public final LinearLayout fileTransferItem;

    @NonNull
    public final LinearLayout focusedItem;

    @NonNull
    public final LinearLayout groupItem;

    @NonNull
    public final LinearLayout organizationItem;

    /**
     * Private; bind is the only caller, and only after all five lookups succeed.
     */
    private PContactsRecycleHeaderIndexBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView checkbox, @NonNull LinearLayout fileTransferItem,
            @NonNull LinearLayout focusedItem, @NonNull LinearLayout groupItem,
            @NonNull LinearLayout organizationItem) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.fileTransferItem = fileTransferItem;
        this.focusedItem = focusedItem;
        this.groupItem = groupItem;
        this.organizationItem = organizationItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout as getRootLayout, widened to View for ViewBinding.
        AppMethodBeat.i(39771);
        LinearLayout rootLayout = getRootLayout();
        AppMethodBeat.o(39771);
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PContactsRecycleHeaderIndexBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(39764);
        // A null parent and false give a detached header without parent layout parameters.
        PContactsRecycleHeaderIndexBinding
             binding = inflate(inflater, null, false);
        AppMethodBeat.o(39764);
        return binding;
    }

    @NonNull
    public static PContactsRecycleHeaderIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(39768);
        // Inflated without attaching; when attachToParent is true the view is added through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.p_contacts_recycle_header_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsRecycleHeaderIndexBinding
             binding = bind(root);
        AppMethodBeat.o(39768);
        return binding;
    }

    @NonNull
    public static PContactsRecycleHeaderIndexBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(39769);
        // Lookups go checkbox, file_transfer_item, focused_item, group_item, organization_item; if
        // focused_item is absent, id is left at R.id.focused_item and the last two are never
        // checked.
        int id = R.id.checkbox;
        AppCompatImageView checkbox = rootView.findViewById(id);
        if (checkbox != null) {
          id = R.id.file_transfer_item;
          LinearLayout fileTransferItem = rootView.findViewById(id);
          if (fileTransferItem != null) {
            id = R.id.focused_item;
            LinearLayout focusedItem = rootView.findViewById(id);
            if (focusedItem != null) {
              id = R.id.group_item;
              LinearLayout groupItem = rootView.findViewById(id);
              if (groupItem != null) {
                id = R.id.organization_item;
                LinearLayout organizationItem = rootView.findViewById(id);
                if (organizationItem != null) {
                  // The root cast requires a LinearLayout root; any other type throws
                  // ClassCastException here.
                  PContactsRecycleHeaderIndexBinding binding = new PContactsRecycleHeaderIndexBinding((LinearLayout) rootView, checkbox, fileTransferItem, focusedItem, groupItem, organizationItem);
                  AppMethodBeat.o(39769);
                  return binding;
                }
              }
            }
          }
        }
        // The message uses the resource name of the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call runs with the same number as the entry i call before the exception leaves the
        // method.
        AppMethodBeat.o(39769);
        throw exception;
    }
}
