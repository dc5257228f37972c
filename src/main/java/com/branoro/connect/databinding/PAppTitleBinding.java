/*
 * Binds the p_app_title layout, a RelativeLayout holding a more button and a title text. It can be
 * inflated on its own, or an already included view can be bound through bind, as PAppHomeBinding
 * does. bind checks btn_more and then title, and throws a NullPointerException naming the first
 * missing ID.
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

public final class PAppTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final TextView title;

  private PAppTitleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(71693);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(71693);

    return root;
  }

  @NonNull
  public static PAppTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(71682);
    // Leaves the root without a parent, so it gets no layout params from one.
    PAppTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(71682);

    return binding;

  }

  @NonNull
  public static PAppTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(71684);
    // A parent here only supplies layout params. When attachToParent is true, addView attaches the
    // root and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.p_app_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PAppTitleBinding binding = bind(root);
    AppMethodBeat.o(71684);

    return binding;
  }

  @NonNull
  public static PAppTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(71689);
    // Stays outside the labeled block so the failing ID is still available after a break.
    int id;
    missingId: {
      id = R.id.btn_more;
      AppCompatImageButton btnMore = ((AppCompatImageButton) rootView.findViewById(id));
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ((TextView) rootView.findViewById(id));
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast throws ClassCastException for an included
      // view of another type.
      PAppTitleBinding binding = new PAppTitleBinding(((RelativeLayout) rootView), btnMore, title);
      AppMethodBeat.o(71689);
      return binding;
    }
    // For example, a missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(71689);
    throw nullPointerException;
  }
}
