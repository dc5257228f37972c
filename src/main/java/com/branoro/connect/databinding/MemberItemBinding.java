/*
 * Binds the member_item layout, a LinearLayout holding an ImageView and a TextView. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds both children by id and
 * throws a NullPointerException naming the first one that is absent. getRoot returns the
 * LinearLayout given to bind. Every public method is wrapped in AppMethodBeat.i and
 * AppMethodBeat.o calls with a matching number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Reached only through bind, after both children have been found, so neither field is null.
   */
  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(119038);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(119038);
    return linearLayout;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119035);
    MemberItemBinding memberItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(119035);
    return memberItemBinding;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119036);
    // Inflated without attaching, so a non-null parent contributes only layout params;
    // attachToParent true then adds the view, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MemberItemBinding bind = bind(root);
    AppMethodBeat.o(119036);
    return bind;
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119037);
    // The lookup order is icon_iv, then name_tv; id keeps the last id tried, so if icon_iv is
    // absent the message names icon_iv, even if name_tv is also absent.
    int id = R.id.icon_iv;
    ImageView iconIv = rootView.findViewById(id);
    if (iconIv != null) {
      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        MemberItemBinding memberItemBinding = new MemberItemBinding((LinearLayout) rootView, iconIv, nameTv);
        AppMethodBeat.o(119037);
        return memberItemBinding;
      }
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(119037);
    throw nullPointerException;
  }
}
