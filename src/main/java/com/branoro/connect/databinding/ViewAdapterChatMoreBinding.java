/*
 * Binds view_adapter_chat_more, a layout made of one RecyclerView root, which is exposed both
 * through getRoot and as chatRecycler. There are no child lookups: bind only checks for null and
 * casts. So the layout root must be a RecyclerView, or bind throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterChatMoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This holds the root itself, so setting an adapter or layout manager here configures the whole
   * inflated view.
   */
  @NonNull
  public final RecyclerView chatRecycler;

  private ViewAdapterChatMoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView chatRecycler) {
    this.rootView = rootView;
    this.chatRecycler = chatRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(130656);
    ViewAdapterChatMoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(130656);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(130660);
    // When a parent is given, it supplies layout parameters for the root, but attaching is done
    // only by the addView below.
    View root = inflater.inflate(R.layout.view_adapter_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatMoreBinding binding = bind(root);
    AppMethodBeat.o(130660);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatMoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(130662);
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(130662);
      throw npe;
    }

    // The null check has already run, so this cast either succeeds or throws ClassCastException
    // for a root that is not a RecyclerView.
    RecyclerView chatRecycler = (RecyclerView) rootView;

    ViewAdapterChatMoreBinding binding = new ViewAdapterChatMoreBinding(
        (RecyclerView) rootView, chatRecycler);
    AppMethodBeat.o(130662);
    return binding;
  }
}
