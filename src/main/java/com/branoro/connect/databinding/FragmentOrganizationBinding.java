/*
 * Binds the views of the fragment_organization layout to typed fields, so callers reach its list
 * view, progress bar, pull-to-refresh scroll view and RecyclerView without looking them up by
 * hand. Both inflate overloads end in bind. bind looks up each child by ID in a fixed order and
 * either returns a filled instance or throws, naming the first ID it could not find. The
 * constructor is private, so bind is the only way an instance is made, and every public field is
 * therefore non-null. getRoot and getRootLayout return the same FrameLayout; getRoot types it as
 * View for the ViewBinding interface.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshMideaScrollView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.MideaListView;

public final class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MideaListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PullToRefreshMideaScrollView pullToRefreshMideaScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrganizationBinding(@NonNull FrameLayout rootView,
      @NonNull MideaListView listView, @NonNull ProgressBar progressBar,
      @NonNull PullToRefreshMideaScrollView pullToRefreshMideaScrollView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.pullToRefreshMideaScrollView = pullToRefreshMideaScrollView;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same object as getRootLayout, widened to View; the AppMethodBeat calls on either
   * side pass the same number.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(63752);
    FrameLayout rootLayout = getRootLayout();
    AppMethodBeat.o(63752);
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, and nothing is attached,
   * so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(63749);
    FragmentOrganizationBinding fragmentOrganizationBinding = inflate(inflater, null, false);
    AppMethodBeat.o(63749);
    return fragmentOrganizationBinding;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(63750);
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the next step. Passing attachToParent as true with a null parent
    // therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentOrganizationBinding fragmentOrganizationBinding = bind(root);
    AppMethodBeat.o(63750);
    return fragmentOrganizationBinding;
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(63751);
    int id;
    // id is set before every lookup, so a break leaves the first missing ID in it. For example, if
    // listView is found but progressBar is not, id is R.id.progressBar when control reaches the
    // throw, and later lookups never run.
    missingId: {
      id = R.id.listView;
      MideaListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefreshMideaScrollView;
      PullToRefreshMideaScrollView pullToRefreshMideaScrollView = rootView.findViewById(R.id.pullToRefreshMideaScrollView);
      if (pullToRefreshMideaScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type ends in a
      // ClassCastException here.
      FragmentOrganizationBinding fragmentOrganizationBinding = new FragmentOrganizationBinding((FrameLayout) rootView, listView, progressBar, pullToRefreshMideaScrollView, recyclerView);
      AppMethodBeat.o(63751);
      return fragmentOrganizationBinding;
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view by
    // its layout name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(63751);
    throw nullPointerException;
  }
}
