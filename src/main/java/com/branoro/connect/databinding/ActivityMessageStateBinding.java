/*
 * Binds the activity_message_state layout to typed fields: its ScrollView root plus two grid views
 * and two TextView headers, each found by id. Both inflate overloads end in bind, which calls the
 * private constructor only after all four lookups succeed, so no field of an instance is null.
 * Every method passes AppMethodBeat.o the number it gave AppMethodBeat.i before it returns or
 * throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.MideaGridView;

public final class ActivityMessageStateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MideaGridView readGrid;

  @NonNull
  public final TextView readedHeader;

  @NonNull
  public final MideaGridView unreadGrid;

  @NonNull
  public final TextView unreadHeader;

  private ActivityMessageStateBinding(@NonNull ScrollView rootView,
      @NonNull MideaGridView readGrid, @NonNull TextView readedHeader,
      @NonNull MideaGridView unreadGrid, @NonNull TextView unreadHeader) {
    this.rootView = rootView;
    this.readGrid = readGrid;
    this.readedHeader = readedHeader;
    this.unreadGrid = unreadGrid;
    this.unreadHeader = unreadHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    AppMethodBeat.i(131267);
    ScrollView root = this.rootView;
    AppMethodBeat.o(131267);
    return root;
  }

  @NonNull
  public static ActivityMessageStateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131264);
    ActivityMessageStateBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(131264);
    return binding;
  }

  @NonNull
  public static ActivityMessageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131265);
    // false is passed whatever attachToParent says, so inflate returns the layout root rather than
    // parent, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_message_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMessageStateBinding binding = bind(root);
    AppMethodBeat.o(131265);
    return binding;
  }

  @NonNull
  public static ActivityMessageStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    AppMethodBeat.i(131266);
    int id;
    missingId: {
      id = R.id.read_grid;
      // Lookups run in field order over rootView and its descendants. With readGrid present but
      // readedHeader absent, the block exits with id set to readed_header, and the two later views
      // are never looked up.
      MideaGridView readGrid = rootView.findViewById(id);
      if (readGrid == null) {
        break missingId;
      }

      id = R.id.readed_header;
      TextView readedHeader = rootView.findViewById(id);
      if (readedHeader == null) {
        break missingId;
      }

      id = R.id.unread_grid;
      MideaGridView unreadGrid = rootView.findViewById(id);
      if (unreadGrid == null) {
        break missingId;
      }

      id = R.id.unread_header;
      TextView unreadHeader = rootView.findViewById(id);
      if (unreadHeader == null) {
        break missingId;
      }

      // rootView must be a ScrollView, as the layout root is, or this cast throws
      // ClassCastException.
      ActivityMessageStateBinding binding = new ActivityMessageStateBinding((ScrollView) rootView, readGrid, readedHeader, unreadGrid, unreadHeader);
      AppMethodBeat.o(131266);
      return binding;
    }
    // getResourceName yields the package:type/entry form, so in the case above the message ends in
    // id/readed_header.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(131266);
    throw exception;
  }
}
