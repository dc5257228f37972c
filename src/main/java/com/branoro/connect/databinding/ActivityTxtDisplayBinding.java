/*
 * Connects the activity_txt_display layout to typed fields. inflate builds the view tree, and bind
 * looks up the two required TextViews by ID and wraps them together with the RelativeLayout root.
 * The one-argument inflate delegates with no parent. The three-argument form always inflates
 * detached and adds the root itself only when asked.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityTxtDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvReload;

  private ActivityTxtDisplayBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.content = content;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(106848);
    ActivityTxtDisplayBinding localActivityTxtDisplayBinding = inflate(inflater, null, false);
    AppMethodBeat.o(106848);
    return localActivityTxtDisplayBinding;
  }

  @NonNull
  public static ActivityTxtDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(106850);
    // Passing false keeps the returned view as the layout's own root rather than the parent. A
    // null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_txt_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityTxtDisplayBinding localActivityTxtDisplayBinding = bind(root);
    AppMethodBeat.o(106850);
    return localActivityTxtDisplayBinding;
  }

  @NonNull
  public static ActivityTxtDisplayBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(106855);
    // id always holds the ID being looked up, so after a break the code below the block can name
    // the exact missing view. content is checked before tvReload, so if both are absent only
    // content is reported.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(R.id.tv_reload);
      if (tvReload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      ActivityTxtDisplayBinding localActivityTxtDisplayBinding = new ActivityTxtDisplayBinding((RelativeLayout) rootView, content, tvReload);
      AppMethodBeat.o(106855);
      return localActivityTxtDisplayBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing o call comes before the throw, so i and o stay paired on the failure path too.
    AppMethodBeat.o(106855);
    throw e;
  }
}
