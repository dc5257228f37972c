/*
 * Binds view_confenece_enter_dialog, a LinearLayout, to typed references for enter and ignore
 * TextViews, a head ImageView and a tip TextView. The inflate overloads create the tree and
 * delegate to bind. bind checks conference_enter, conference_head, conference_ignore and
 * conference_tip in that order and throws a NullPointerException naming the first absent one.
 * getRoot returns the LinearLayout that bind was given.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewConfeneceEnterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four public views are set once in the constructor. None is null, because bind throws
   * before constructing if any lookup fails.
   */
  @NonNull
  public final TextView conferenceEnter;

  @NonNull
  public final ImageView conferenceHead;

  @NonNull
  public final TextView conferenceIgnore;

  @NonNull
  public final TextView conferenceTip;

  private ViewConfeneceEnterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conferenceEnter, @NonNull ImageView conferenceHead,
      @NonNull TextView conferenceIgnore, @NonNull TextView conferenceTip) {
    this.rootView = rootView;
    this.conferenceEnter = conferenceEnter;
    this.conferenceHead = conferenceHead;
    this.conferenceIgnore = conferenceIgnore;
    this.conferenceTip = conferenceTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(28319);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(28319);
    return root;
  }

  @NonNull
  public static ViewConfeneceEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(28311);
    // Inflates without a parent, so the dialog content comes back unattached and the caller places
    // it.
    ViewConfeneceEnterDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(28311);
    return binding;
  }

  @NonNull
  public static ViewConfeneceEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(28313);
    // attachToParent is always false for the inflater. parent is used only for layout params, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.view_confenece_enter_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. With attachToParent true and a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    ViewConfeneceEnterDialogBinding binding = bind(root);
    AppMethodBeat.o(28313);
    return binding;
  }

  @NonNull
  public static ViewConfeneceEnterDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(28317);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      // The order matters for diagnosis: if conference_enter and conference_tip are both absent,
      // only conference_enter is reported.
      id = R.id.conference_enter;
      TextView conferenceEnter = rootView.findViewById(id);
      if (conferenceEnter == null) {
        break missingId;
      }

      id = R.id.conference_head;
      ImageView conferenceHead = rootView.findViewById(id);
      if (conferenceHead == null) {
        break missingId;
      }

      id = R.id.conference_ignore;
      TextView conferenceIgnore = rootView.findViewById(id);
      if (conferenceIgnore == null) {
        break missingId;
      }

      id = R.id.conference_tip;
      TextView conferenceTip = rootView.findViewById(id);
      if (conferenceTip == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout. This happens only
      // after all four lookups succeed.
      ViewConfeneceEnterDialogBinding binding = new ViewConfeneceEnterDialogBinding((LinearLayout) rootView, conferenceEnter, conferenceHead, conferenceIgnore, conferenceTip);
      AppMethodBeat.o(28317);
      return binding;
    }

    // For example, a layout lacking only conference_ignore reaches here with id set to
    // R.id.conference_ignore, so the message ends in "id/conference_ignore".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before the throw, so every exit from bind closes the trace pair.
    AppMethodBeat.o(28317);
    throw exception;
  }
}
