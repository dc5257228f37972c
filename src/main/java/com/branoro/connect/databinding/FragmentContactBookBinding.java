/*
 * Binds the fragment_contact_book layout to typed references for its five required child views.
 * These are a LinearLayout, a FrameLayout, a TextView, a StickyListHeadersListView and a Sidebar.
 * inflate builds the tree and calls bind, which looks up each child in a fixed order and builds
 * the holder only when all five are found. Otherwise it throws with the first missing view's name.
 * The root is a FrameLayout, reached through getRootLayout or, as a View, through getRoot. Each
 * public method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number before any
 * return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FragmentContactBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accessLayout;

  @NonNull
  public final FrameLayout callFrame;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final StickyListHeadersListView lvContacts;

  @NonNull
  public final Sidebar sidebar;

  private FragmentContactBookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accessLayout, @NonNull FrameLayout callFrame,
      @NonNull TextView dialogTv, @NonNull StickyListHeadersListView lvContacts,
      @NonNull Sidebar sidebar) {
    this.rootView = rootView;
    this.accessLayout = accessLayout;
    this.callFrame = callFrame;
    this.dialogTv = dialogTv;
    this.lvContacts = lvContacts;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is returned through getRootLayout, upcast to View for the ViewBinding interface.
    AppMethodBeat.i(76787);
    FrameLayout root = getRootLayout();
    AppMethodBeat.o(76787);
    return root;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(76784);
    // Calls the general form with no parent and without attaching.
    FragmentContactBookBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(76784);
    return result;
  }

  @NonNull
  public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(76785);
    // attachToRoot stays false even when attaching is wanted. The parent only shapes the root's
    // layout params, and addView below does the attaching. A null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.fragment_contact_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentContactBookBinding result = bind(root);
    AppMethodBeat.o(76785);
    return result;
  }

  @NonNull
  public static FragmentContactBookBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(76786);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is access_layout, call_frame, dialog_tv, lv_contacts, sidebar. For example, if
    // dialog_tv is missing, the first two are found, the break leaves id as dialog_tv, and
    // lv_contacts and sidebar are never searched.
    missingId: {
      id = R.id.access_layout;
      LinearLayout accessLayout = rootView.findViewById(R.id.access_layout);
      if (accessLayout == null) {
        break missingId;
      }

      id = R.id.call_frame;
      FrameLayout callFrame = rootView.findViewById(R.id.call_frame);
      if (callFrame == null) {
        break missingId;
      }

      id = R.id.dialog_tv;
      TextView dialogTv = rootView.findViewById(R.id.dialog_tv);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.lv_contacts;
      StickyListHeadersListView lvContacts = rootView.findViewById(R.id.lv_contacts);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.sidebar;
      // The Sidebar is looked up by id like the platform widgets. findViewById fails the same way
      // if it is absent or the id is on another view type.
      Sidebar sidebar = rootView.findViewById(R.id.sidebar);
      if (sidebar == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout, or the cast throws ClassCastException.
      FragmentContactBookBinding binding = new FragmentContactBookBinding((FrameLayout) rootView,
          accessLayout, callFrame, dialogTv, lvContacts, sidebar);
      AppMethodBeat.o(76786);
      return binding;
    }
    // Converts the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(76786);
    throw e;
  }
}
