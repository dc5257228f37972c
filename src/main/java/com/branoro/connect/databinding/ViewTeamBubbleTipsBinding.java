/*
 * Binds the view_team_bubble_tips layout, whose root is a BubbleLayout, to a typed holder that
 * exposes its single tips TextView. Both inflate overloads lead into bind, which looks up tips and
 * builds the instance through the private constructor, or throws a NullPointerException naming the
 * missing ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewTeamBubbleTipsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView tips;

  private ViewTeamBubbleTipsBinding(@NonNull BubbleLayout rootView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    AppMethodBeat.i(67436);
    BubbleLayout root = rootView;
    AppMethodBeat.o(67436);
    return root;
  }

  @NonNull
  public static ViewTeamBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(67432);
    ViewTeamBubbleTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(67432);
    return binding;
  }

  @NonNull
  public static ViewTeamBubbleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(67433);
    // Inflating with false and then adding the root by hand keeps parent's layout params on the
    // root but attaches it only when asked. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_team_bubble_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewTeamBubbleTipsBinding binding = bind(root);
    AppMethodBeat.o(67433);
    return binding;
  }

  @NonNull
  public static ViewTeamBubbleTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(67434);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      ViewTeamBubbleTipsBinding binding = new ViewTeamBubbleTipsBinding((BubbleLayout) rootView, tips);
      AppMethodBeat.o(67434);
      return binding;
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // "Missing required view with ID:" followed by the resource name for tips.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(67434);
    throw nullPointerException;
  }
}
