/*
 * Binds the sn_chat_mika_tlb_content layout, whose root is a LinearLayout, to a RecyclerView named
 * content, a divider View, an OK button and a title TextView. bind resolves the four ids in that
 * order and builds the instance only once all are present. The inflate overloads create the root
 * and then hand it to bind. Any missing id becomes a NullPointerException that carries that id's
 * resource name.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnChatMikaTlbContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final View div;

  @NonNull
  public final Button mikaBtnOk;

  @NonNull
  public final TextView title;

  private SnChatMikaTlbContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView content, @NonNull View div, @NonNull Button mikaBtnOk,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.div = div;
    this.mikaBtnOk = mikaBtnOk;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(84014);
    LinearLayout root = rootView;
    AppMethodBeat.o(84014);
    return root;
  }

  @NonNull
  public static SnChatMikaTlbContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(84009);
    SnChatMikaTlbContentBinding snChatMikaTlbContentBinding = inflate(inflater, null, false);
    AppMethodBeat.o(84009);
    return snChatMikaTlbContentBinding;
  }

  @NonNull
  public static SnChatMikaTlbContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(84012);
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null; with false the caller owns attaching it.
    View root = inflater.inflate(R.layout.sn_chat_mika_tlb_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatMikaTlbContentBinding snChatMikaTlbContentBinding = bind(root);
    AppMethodBeat.o(84012);
    return snChatMikaTlbContentBinding;
  }

  @NonNull
  public static SnChatMikaTlbContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(84013);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id set to it; e.g. content and div found but
    // mika_btn_ok absent leaves id at R.id.mika_btn_ok for the message.
    missingId: {
      id = R.id.content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.div;
      // Typed only as View, so this lookup accepts any widget type carrying the div id.
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.mika_btn_ok;
      Button mikaBtnOk = rootView.findViewById(id);
      if (mikaBtnOk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException here.
      SnChatMikaTlbContentBinding snChatMikaTlbContentBinding = new SnChatMikaTlbContentBinding((LinearLayout) rootView, content, div, mikaBtnOk, title);
      AppMethodBeat.o(84013);
      return snChatMikaTlbContentBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(84013);
    throw e;
  }
}
