/*
 * Binds the app_v5_store_activity layout: a LinearLayout root with two RecyclerViews, all_list and
 * fav_list, and two TextViews, cancel and ok. inflate builds the view tree and passes its root to
 * bind, and bind can also wrap an existing tree. bind looks up the four views in the order
 * all_list, cancel, fav_list, ok. It throws a NullPointerException naming the first one absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class AppV5StoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allList;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView favList;

  @NonNull
  public final TextView ok;

  private AppV5StoreActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView allList,
      @NonNull TextView cancel, @NonNull RecyclerView favList, @NonNull TextView ok) {
    this.rootView = rootView;
    this.allList = allList;
    this.cancel = cancel;
    this.favList = favList;
    this.ok = ok;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(46759);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(46759);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AppV5StoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(46745);
    // Inflates detached, with no parent to supply layout params.
    AppV5StoreActivityBinding binding = AppV5StoreActivityBinding.inflate(inflater, null, false);
    AppMethodBeat.o(46745);
    return binding;
  }

  @NonNull
  public static AppV5StoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(46750);
    // The inflater is given false, so the returned root is the inflated layout. The addView call
    // below then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_v5_store_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AppV5StoreActivityBinding binding = AppV5StoreActivityBinding.bind(root);
    AppMethodBeat.o(46750);
    return binding;
  }

  @NonNull
  public static AppV5StoreActivityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46755);
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup reuses id, so after a break it holds the failing view's id. For example, if
    // all_list and cancel are found but fav_list is missing, the message names fav_list and ok is
    // never checked.
    missingId: {
      id = R.id.all_list;
      RecyclerView allList = rootView.findViewById(id);
      if (allList == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fav_list;
      RecyclerView favList = rootView.findViewById(id);
      if (favList == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      AppV5StoreActivityBinding binding = new AppV5StoreActivityBinding((LinearLayout) rootView,
          allList, cancel, favList, ok);
      AppMethodBeat.o(46755);
      return binding;
    }
    // Reached only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(46755);
    throw e;
  }
}
