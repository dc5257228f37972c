/*
 * Binds the views of the p_app_fragment_workplace_v5 layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up four child views by ID and passes them, with
 * the root, to the private constructor. If any lookup comes back empty, bind throws a
 * NullPointerException naming that ID, so a returned binding never holds a null view. Each public
 * method makes a pair of AppMethodBeat calls with one shared number, and the closing call comes
 * before every return or throw.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.app.card.CardScaffold;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PAppFragmentWorkplaceV5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardScaffold scaffold;

  @NonNull
  public final TextView title;

  private PAppFragmentWorkplaceV5Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMore, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CardScaffold scaffold, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.refreshLayout = refreshLayout;
    this.scaffold = scaffold;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gives back the same LinearLayout as getRootLayout; getRootLayout is there so callers get the
    // concrete type without casting.
    AppMethodBeat.i(121095);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(121095);

    return root;
  }

  @NonNull
  public static PAppFragmentWorkplaceV5Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(121089);
    // With a null parent and no attaching, the root comes back detached and without layout params
    // from any parent.
    PAppFragmentWorkplaceV5Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(121089);

    return binding;

  }

  @NonNull
  public static PAppFragmentWorkplaceV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(121090);
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. Passing attachToParent as true with a null parent therefore
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.p_app_fragment_workplace_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PAppFragmentWorkplaceV5Binding binding = bind(root);
    AppMethodBeat.o(121090);

    return binding;
  }

  @NonNull
  public static PAppFragmentWorkplaceV5Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(121093);
    // id lives outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ((ImageView) rootView.findViewById(id));
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout) rootView.findViewById(id));
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scaffold;
      CardScaffold scaffold = ((CardScaffold) rootView.findViewById(id));
      if (scaffold == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ((TextView) rootView.findViewById(id));
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout. Each child
      // cast above does the same if a view has another type.
      PAppFragmentWorkplaceV5Binding binding = new PAppFragmentWorkplaceV5Binding(((LinearLayout) rootView),
              btnMore, refreshLayout, scaffold, title);
      AppMethodBeat.o(121093);
      return binding;
    }
    // Example: if btn_more is absent, the message is Missing required view with ID: followed by
    // the resource name in package:id/btn_more form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(121093);
    throw nullPointerException;
  }
}
