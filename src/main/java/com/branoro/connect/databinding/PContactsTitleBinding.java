/*
 * Binds the contacts title bar layout, a RelativeLayout root with a more button and a title label,
 * to typed fields. inflate produces the root and passes it to bind, which finds btn_more and then
 * title. If one is missing, bind throws a NullPointerException naming the first id not found. In
 * each static method, the AppMethodBeat.i and AppMethodBeat.o calls share one number and close on
 * every exit, including the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final TextView title;

  private PContactsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105294);
    PContactsTitleBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(105294);
    return viewBinding;
  }

  @NonNull
  public static PContactsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105296);
    // Inflated without attaching so that the returned view is the layout root. Passing the parent
    // here only gives the root fitting layout params.
    View root = inflater.inflate(R.layout.p_contacts_title, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsTitleBinding psViewBinding = bind(root);
    AppMethodBeat.o(105296);
    return psViewBinding;
  }

  @NonNull
  public static PContactsTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105298);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // btn_more is looked up before title, so if both are absent the message names btn_more.
      id = R.id.btn_more;
      AppCompatImageButton btnMore = (AppCompatImageButton) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only with both children found. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      PContactsTitleBinding psViewBinding2 = new PContactsTitleBinding((RelativeLayout) rootView, btnMore,
          title);
      AppMethodBeat.o(105298);
      return psViewBinding2;
    }
    // id is whichever lookup broke out of the block, resolved to its resource name for the
    // message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(105298);
    throw nullPointerException;
  }
}
