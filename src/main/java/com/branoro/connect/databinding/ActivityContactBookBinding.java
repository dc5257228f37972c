/*
 * Wraps a FrameLayout root and six child views as final fields, including a
 * StickyListHeadersListView and a Sidebar. Either inflate method inflates the layout and passes
 * the root to bind. bind looks up each child in a fixed order and throws on the first missing one.
 * Otherwise it calls the private constructor, of which it is the only caller.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityContactBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accessLayout;

  @NonNull
  public final FrameLayout callFrame;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final StickyListHeadersListView lvContacts;

  @NonNull
  public final Sidebar sidebar;

  /**
   * Does no null checks; the non-null fields depend on bind having tested each lookup first.
   */
  private ActivityContactBookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accessLayout, @NonNull FrameLayout callFrame,
      @NonNull TextView dialogTv, @NonNull ImageView floatingButton,
      @NonNull StickyListHeadersListView lvContacts, @NonNull Sidebar sidebar) {
    this.rootView = rootView;
    this.accessLayout = accessLayout;
    this.callFrame = callFrame;
    this.dialogTv = dialogTv;
    this.floatingButton = floatingButton;
    this.lvContacts = lvContacts;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(93613);
    FrameLayout root = rootView;
    AppMethodBeat.o(93613);
    return root;
  }

  @NonNull
  public static ActivityContactBookBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93606);
    // With no parent and no attaching, the root is returned detached, without parent layout
    // params.
    ActivityContactBookBinding activityContactBookBinding = inflate(inflater, null, false);
    AppMethodBeat.o(93606);
    return activityContactBookBinding;
  }

  @NonNull
  public static ActivityContactBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93607);
    // The inflater never attaches; the addView below does, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_contact_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already in the parent.
    ActivityContactBookBinding activityContactBookBinding = bind(root);
    AppMethodBeat.o(93607);
    return activityContactBookBinding;
  }

  @NonNull
  public static ActivityContactBookBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93611);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.access_layout;
      LinearLayout accessLayout = (LinearLayout) rootView.findViewById(id);
      if (accessLayout == null) {
        break missingId;
      }

      id = R.id.call_frame;
      FrameLayout callFrame = (FrameLayout) rootView.findViewById(id);
      if (callFrame == null) {
        break missingId;
      }

      id = R.id.dialog_tv;
      TextView dialogTv = (TextView) rootView.findViewById(id);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ImageView floatingButton = (ImageView) rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.lv_contacts;
      // The cast needs the view under lv_contacts to be a StickyListHeadersListView; any other
      // class throws ClassCastException rather than the missing-view error.
      StickyListHeadersListView lvContacts = (StickyListHeadersListView) rootView.findViewById(id);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.sidebar;
      Sidebar sidebar = (Sidebar) rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      ActivityContactBookBinding activityContactBookBinding = new ActivityContactBookBinding(
          (FrameLayout) rootView, accessLayout, callFrame, dialogTv, floatingButton, lvContacts,
          sidebar);
      AppMethodBeat.o(93611);
      return activityContactBookBinding;
    }
    // Example: if access_layout through lv_contacts all exist but sidebar does not, id holds
    // R.id.sidebar and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs before the throw so the failure path closes the i call too.
    AppMethodBeat.o(93611);
    throw nullPointerException;
  }
}
