/*
 * Binds the chat item layout view_adapter_chat_item, whose root is a RecyclerView; its single
 * field, chatRecycler, is that same root. bind does no lookups: it rejects a null view and casts
 * the rest. Any failure is therefore either that NullPointerException or a ClassCastException.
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

public final class ViewAdapterChatItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView: getRoot returns this identical object.
   */
  @NonNull
  public final RecyclerView chatRecycler;

  private ViewAdapterChatItemBinding(@NonNull RecyclerView rootView,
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
  public static ViewAdapterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(104908);
    ViewAdapterChatItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(104908);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(104912);
    View root = inflater.inflate(R.layout.view_adapter_chat_item, parent, false);
    // Passing attachToParent true with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatItemBinding binding = bind(root);
    AppMethodBeat.o(104912);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(104917);
    // This check gives a NullPointerException with the message rootView. Without it, the casts
    // below would pass null through and build a binding that holds nulls.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(104917);
      throw npe;
    }

    RecyclerView chatRecycler = (RecyclerView) rootView;

    ViewAdapterChatItemBinding binding = new ViewAdapterChatItemBinding((RecyclerView) rootView,
        chatRecycler);
    AppMethodBeat.o(104917);
    return binding;
  }
}
