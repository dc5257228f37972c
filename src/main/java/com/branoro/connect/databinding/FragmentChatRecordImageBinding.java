/*
 * Binds the fragment_chat_record_image layout to typed view references. inflate builds the view
 * tree and hands the root to bind. bind looks up the empty_layout and recycle_view children and
 * either returns a holder with both or throws naming the first one it could not find. getRoot
 * exposes the RelativeLayout root through the ViewBinding interface. Every exit path of each
 * public method calls AppMethodBeat.o with the number its AppMethodBeat.i call used.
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

public final class FragmentChatRecordImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentChatRecordImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(92217);
    // The root is stored as RelativeLayout, and this method returns it as a plain View for
    // ViewBinding.
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(92217);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(92201);
    // Same as the three-argument form with a null parent and attachToParent false.
    FragmentChatRecordImageBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(92201);
    return result;
  }

  @NonNull
  public static FragmentChatRecordImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(92206);
    // The inflater never attaches the view itself. The parent only supplies layout params, and a
    // true attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatRecordImageBinding result = bind(root);
    AppMethodBeat.o(92206);
    return result;
  }

  @NonNull
  public static FragmentChatRecordImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(92213);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // with empty_layout present and recycle_view absent, the message names recycle_view.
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

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      FragmentChatRecordImageBinding binding = new FragmentChatRecordImageBinding((RelativeLayout) rootView, emptyLayout, recycleView);
      AppMethodBeat.o(92213);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is built first so the AppMethodBeat.o call can run before it is thrown.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(92213);
    throw e;
  }
}
