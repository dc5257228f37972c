/*
 * Binds the roaming date layout, whose LinearLayout root holds a CalendarPickerView and a
 * LinearLayout header row. inflate builds the view tree from its resource and hands the root to
 * bind, which looks up both children by id and then casts the root. The first child not found
 * stops bind with a NullPointerException naming its resource, so a binding never exists with an
 * empty field. Each public static method wraps its work in AppMethodBeat.i and AppMethodBeat.o
 * calls sharing one number, and the throwing path also makes the closing call.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.squareup.timessquare.CalendarPickerView;

public final class PSessionActivityRoamingDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView datePickerView;

  @NonNull
  public final LinearLayout dayNamesHeaderRow;

  private PSessionActivityRoamingDateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView datePickerView, @NonNull LinearLayout dayNamesHeaderRow) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.dayNamesHeaderRow = dayNamesHeaderRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityRoamingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller decides later where the view goes.
    AppMethodBeat.i(107159);
    PSessionActivityRoamingDateBinding sessionActivityRoamingDateBinding = inflate(inflater, null, false);
    AppMethodBeat.o(107159);
    return sessionActivityRoamingDateBinding;
  }

  @NonNull
  public static PSessionActivityRoamingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107160);
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // if any, only contributes layout params here.
    View root = inflater.inflate(R.layout.p_session_activity_roaming_date, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityRoamingDateBinding sessionActivityRoamingDateBinding = bind(root);
    AppMethodBeat.o(107160);
    return sessionActivityRoamingDateBinding;
  }

  @NonNull
  public static PSessionActivityRoamingDateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107161);
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // date_picker_view is tried first, so if both children are absent the message names only
      // date_picker_view.
      id = R.id.date_picker_view;
      CalendarPickerView datePickerView = rootView.findViewById(R.id.date_picker_view);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.day_names_header_row;
      // The header row is looked up separately from the root, even though both are LinearLayouts,
      // so this field never points at the root.
      LinearLayout dayNamesHeaderRow = rootView.findViewById(R.id.day_names_header_row);
      if (dayNamesHeaderRow == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a root of another type with both children present
      // fails here with ClassCastException.
      PSessionActivityRoamingDateBinding sessionActivityRoamingDateBinding = new PSessionActivityRoamingDateBinding((LinearLayout) rootView, datePickerView, dayNamesHeaderRow);
      AppMethodBeat.o(107161);
      return sessionActivityRoamingDateBinding;
    }
    // id holds the lookup that broke out, and getResourceName turns it into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107161);
    throw e;
  }
}
