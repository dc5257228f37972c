/*
 * Binds the fragment_chat_record_file layout to typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds the two required children and
 * builds the holder, or throws if one is missing. Callers then read emptyLayout and recycleView
 * directly, and getRoot returns the RelativeLayout root. Each public method pairs an
 * AppMethodBeat.i call at entry with an AppMethodBeat.o call of the same number before every
 * return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentChatRecordFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentChatRecordFileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(125902);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(125902);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordFileBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(125899);
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    FragmentChatRecordFileBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(125899);
    return result;
  }

  @NonNull
  public static FragmentChatRecordFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125900);
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and attaching is done below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatRecordFileBinding result = bind(root);
    AppMethodBeat.o(125900);
    return result;
  }

  @NonNull
  public static FragmentChatRecordFileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125901);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The views are checked in a fixed order, so if both are missing the message names
    // empty_layout.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      FragmentChatRecordFileBinding binding = new FragmentChatRecordFileBinding((RelativeLayout) rootView, emptyLayout, recycleView);
      AppMethodBeat.o(125901);
      return binding;
    }
    // getResourceName turns the numeric id left by the labeled block into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(125901);
    throw e;
  }
}
