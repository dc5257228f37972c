/*
 * Binds the view_session_title layout: a RelativeLayout root with two image buttons, two text
 * views, an image view and two nested RelativeLayouts. Both inflate overloads end in bind, which
 * looks up six children by id in a fixed order and takes the root itself as commonTitleLayout. If
 * any lookup fails, bind skips construction and throws a NullPointerException carrying the
 * resource name of that first missing id. The AppMethodBeat.i and AppMethodBeat.o calls in each
 * method share a number and close on both the return and the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAdd;

  @NonNull
  public final AppCompatImageButton btnTriangle;

  @NonNull
  public final RelativeLayout commonTitleLayout;

  @NonNull
  public final TextView imStateTv;

  @NonNull
  public final AppCompatImageView ivHead;

  /**
   * sessionTitleLayout and titleLayout come from separate lookups, so they are distinct from the
   * root unless the root itself carries one of their ids.
   */
  @NonNull
  public final RelativeLayout sessionTitleLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvMsgOnly;

  private ViewSessionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnAdd, @NonNull AppCompatImageButton btnTriangle,
      @NonNull RelativeLayout commonTitleLayout, @NonNull TextView imStateTv,
      @NonNull AppCompatImageView ivHead, @NonNull RelativeLayout sessionTitleLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvMsgOnly) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnTriangle = btnTriangle;
    this.commonTitleLayout = commonTitleLayout;
    this.imStateTv = imStateTv;
    this.ivHead = ivHead;
    this.sessionTitleLayout = sessionTitleLayout;
    this.titleLayout = titleLayout;
    this.tvMsgOnly = tvMsgOnly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48431);
    // A null parent with false yields a detached root; the caller is responsible for adding it to
    // a view tree.
    ViewSessionTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(48431);
    return binding;
  }

  @NonNull
  public static ViewSessionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48433);
    // The inflater never attaches here. A true attachToParent is carried out by addView below and
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_session_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionTitleBinding binding = bind(root);
    AppMethodBeat.o(48433);
    return binding;
  }

  @NonNull
  public static ViewSessionTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48435);
    // Holds the id of the view being looked up, reported if it is missing
    int id;
    // Children are resolved in the order btn_add, btn_triangle, im_state_tv, iv_head,
    // session_title_layout, title_layout, tv_msg_only, and the first null ends the search. For
    // example, if iv_head is missing, id stays at R.id.iv_head and the last two lookups never run.
    missingId: {
      id = R.id.btn_add;
      AppCompatImageButton btnAdd = (AppCompatImageButton) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_triangle;
      AppCompatImageButton btnTriangle = (AppCompatImageButton) rootView.findViewById(id);
      if (btnTriangle == null) {
        break missingId;
      }

      // No lookup is done for commonTitleLayout; it is the root cast to RelativeLayout. It
      // therefore cannot be missing, leaves id unchanged and is the same object getRoot() returns.
      // A root of any other type throws ClassCastException at this point, before the remaining
      // lookups.
      RelativeLayout commonTitleLayout = (RelativeLayout) rootView;

      id = R.id.im_state_tv;
      TextView imStateTv = (TextView) rootView.findViewById(id);
      if (imStateTv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = (AppCompatImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.session_title_layout;
      RelativeLayout sessionTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (sessionTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg_only;
      TextView tvMsgOnly = (TextView) rootView.findViewById(id);
      if (tvMsgOnly == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and commonTitleLayout hold the
      // same instance.
      ViewSessionTitleBinding viewSessionTitleBinding = new ViewSessionTitleBinding((RelativeLayout) rootView, btnAdd, btnTriangle,
          commonTitleLayout, imStateTv, ivHead, sessionTitleLayout, titleLayout, tvMsgOnly);
      AppMethodBeat.o(48435);
      return viewSessionTitleBinding;
    }
    // id still holds the id of the lookup that returned null, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(48435);
    throw exception;
  }
}
