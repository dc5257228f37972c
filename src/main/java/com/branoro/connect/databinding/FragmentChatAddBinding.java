/*
 * Binds the fragment_chat_add layout, whose root is itself a RecyclerView. bind looks nothing up
 * by id; it casts the given root and stores it as both rootView and chatAddRecycler, so the two
 * fields always hold the same object. Callers obtain it through either inflate method or by
 * calling bind on an existing view.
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

public final class FragmentChatAddBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView chatAddRecycler;

  private FragmentChatAddBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView chatAddRecycler) {
    this.rootView = rootView;
    this.chatAddRecycler = chatAddRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    AppMethodBeat.i(48704);
    RecyclerView root = this.rootView;
    AppMethodBeat.o(48704);
    return root;
  }

  @NonNull
  public static FragmentChatAddBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48693);
    FragmentChatAddBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(48693);
    return binding;
  }

  @NonNull
  public static FragmentChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48698);
    // attachToRoot false keeps the returned view as the layout's root, not parent. addView
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatAddBinding binding = bind(root);
    AppMethodBeat.o(48698);
    return binding;
  }

  @NonNull
  public static FragmentChatAddBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48702);
    // Since there are no child lookups, a null root is rejected here with a message naming the
    // parameter.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(48702);
      throw exception;
    }
    // This throws ClassCastException if the root is any view other than a RecyclerView.
    RecyclerView chatAddRecycler = (RecyclerView) rootView;
    FragmentChatAddBinding binding = new FragmentChatAddBinding((RecyclerView) rootView, chatAddRecycler);
    AppMethodBeat.o(48702);
    return binding;
  }
}
