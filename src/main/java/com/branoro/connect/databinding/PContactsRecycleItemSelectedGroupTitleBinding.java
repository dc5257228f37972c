/*
 * Binds the views of the selected-group title row layout to typed fields so callers need no
 * lookups of their own. Both inflate overloads end in bind. bind finds the arrow and title
 * children by id and uses the root itself as header. It throws a NullPointerException naming the
 * first id it could not find. Each exit from each static method, including the throw, makes an
 * AppMethodBeat.o call with the same number passed to AppMethodBeat.i on entry.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleItemSelectedGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * header is the same LinearLayout object as rootView, because bind assigns the layout root to
   * both, so a change made through either reference affects one view.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  private PContactsRecycleItemSelectedGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsRecycleItemSelectedGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131351);
    // With no parent, the returned root is detached and nothing adds it to a view hierarchy here.
    PContactsRecycleItemSelectedGroupTitleBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(131351);
    return viewBinding;
  }

  @NonNull
  public static PContactsRecycleItemSelectedGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131352);
    // The parent goes to the inflater only so it can build the root's layout params. Attaching is
    // done separately below so that inflate returns, and bind receives, the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleItemSelectedGroupTitleBinding psViewBinding = bind(root);
    AppMethodBeat.o(131352);
    return psViewBinding;
  }

  @NonNull
  public static PContactsRecycleItemSelectedGroupTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(131354);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both arrow and title are
      // absent the message names arrow's id.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before title is
      // ever looked up, so that failure hides a missing title.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      PContactsRecycleItemSelectedGroupTitleBinding psViewBinding2 = new PContactsRecycleItemSelectedGroupTitleBinding((LinearLayout) rootView, arrow,
          header, title);
      AppMethodBeat.o(131354);
      return psViewBinding2;
    }
    // Only a break reaches this point, so id still holds the id whose lookup returned null. Its
    // name is resolved through the root's own resources.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(131354);
    throw nullPointerException;
  }
}
