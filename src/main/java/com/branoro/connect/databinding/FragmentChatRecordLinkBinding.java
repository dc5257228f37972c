/*
 * Binds the fragment_chat_record_link layout, whose list is a PullToRefreshRecyclerView, to typed
 * references. inflate creates the view tree and passes the root to bind. bind finds chat_recycler
 * and empty_layout in that order and builds the holder, or throws an exception that names the
 * first missing view. The root is a RelativeLayout, available typed from getRootLayout and as a
 * View from getRoot. Each public method's AppMethodBeat.i call is matched by an AppMethodBeat.o
 * call with the same number on every exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentChatRecordLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView chatRecycler;

  @NonNull
  public final LinearLayout emptyLayout;

  private FragmentChatRecordLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshRecyclerView chatRecycler, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.chatRecycler = chatRecycler;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(54034);
    // getRoot and getRootLayout return the same instance, differing only in declared type.
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(54034);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordLinkBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(54031);
    // A null parent means the root's layout params come from no container.
    FragmentChatRecordLinkBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(54031);
    return result;
  }

  @NonNull
  public static FragmentChatRecordLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(54032);
    // false keeps the inflater from attaching the view. The parent is used only for layout params,
    // and attaching happens in the next step when requested. That step requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_chat_record_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatRecordLinkBinding result = bind(root);
    AppMethodBeat.o(54032);
    return result;
  }

  @NonNull
  public static FragmentChatRecordLinkBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(54033);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // chat_recycler is looked up first. If both views are absent, only chat_recycler is reported,
    // and empty_layout is never searched.
    missingId: {
      id = R.id.chat_recycler;
      PullToRefreshRecyclerView chatRecycler = rootView.findViewById(R.id.chat_recycler);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      // The constructor takes chatRecycler before emptyLayout, matching the field order rather
      // than the lookup order. The cast requires a RelativeLayout root.
      FragmentChatRecordLinkBinding binding = new FragmentChatRecordLinkBinding((RelativeLayout) rootView, chatRecycler, emptyLayout);
      AppMethodBeat.o(54033);
      return binding;
    }
    // Reached only through a break. id then holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(54033);
    throw e;
  }
}
