/*
 * Gives typed access to the views of the view_service_list_item layout, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up six child views by ID in a fixed order and passes them with the root to the private
 * constructor, so a binding exists only once every required view has been found. All fields are
 * final and set once, and the root and the container field refer to the same LinearLayout.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView summaryTv;

  private ViewServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubscribe,
      @NonNull LinearLayout container, @NonNull TextView countTv, @NonNull ImageView iconIv,
      @NonNull RelativeLayout iconLayout, @NonNull TextView nameTv, @NonNull TextView summaryTv) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.container = container;
    this.countTv = countTv;
    this.iconIv = iconIv;
    this.iconLayout = iconLayout;
    this.nameTv = nameTv;
    this.summaryTv = summaryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(73486);
    LinearLayout root = rootView;
    AppMethodBeat.o(73486);
    return root;
  }

  @NonNull
  public static ViewServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(73482);
    ViewServiceListItemBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(73482);
    return result;
  }

  @NonNull
  public static ViewServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(73483);
    // The inflater is always told not to attach, so the view is added by hand below only when
    // attachToParent is true, and bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.view_service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceListItemBinding result = bind(root);
    AppMethodBeat.o(73483);
    return result;
  }

  @NonNull
  public static ViewServiceListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(73485);
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The root doubles as container, so this cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.summary_tv;
      TextView summaryTv = rootView.findViewById(id);
      if (summaryTv == null) {
        break missingId;
      }

      ViewServiceListItemBinding result = new ViewServiceListItemBinding((LinearLayout) rootView,
          btnSubscribe, container, countTv, iconIv, iconLayout, nameTv, summaryTv);
      AppMethodBeat.o(73485);
      return result;
    }
    // Reached only through a break, so id still holds the lookup that failed: with btn_subscribe
    // found but count_tv absent, the message ends in count_tv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Pairs with the entry call on this throwing path, as each return path does.
    AppMethodBeat.o(73485);
    throw e;
  }
}
