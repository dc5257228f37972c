/*
 * Binds a RelativeLayout root to its required children: a title and a content text view, an
 * EditText, an ImageView and a LinearLayout. Both inflate methods pass the new root to bind, which
 * can also be called directly. bind looks up each child by ID and throws on the first one absent.
 * The rlMain field is the root itself rather than a separate child, so rlMain and getRootLayout
 * return the same object. Each public method here except getRootLayout pairs AppMethodBeat.i with
 * AppMethodBeat.o, and the o call comes before every exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding representing the layout <code>dialog_share_content</code>.
 */
public final class DialogShareContentBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView title;

  private DialogShareContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull EditText etComment, @NonNull ImageView ivShare, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlMain, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.etComment = etComment;
    this.ivShare = ivShare;
    this.llContent = llContent;
    this.rlMain = rlMain;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Returns the same RelativeLayout as getRootLayout, widened to View.
      AppMethodBeat.i(105930);
      RelativeLayout root = getRootLayout();
      AppMethodBeat.o(105930);
      return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogShareContentBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(105926);
      // Uses a null parent without attaching, so the root has no layout params from a parent.
      DialogShareContentBinding dialogShareContentBinding = inflate(inflater, null, false);
      AppMethodBeat.o(105926);
      return dialogShareContentBinding;
  }

  @NonNull
  public static DialogShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(105927);
      // The inflater is never asked to attach; the parent only shapes layout params. When
      // attachToParent is true, addView does the attaching and needs parent to be non-null.
      View root = inflater.inflate(R.layout.dialog_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      DialogShareContentBinding bind = bind(root);
      AppMethodBeat.o(105927);
      return bind;
  }

  @NonNull
  public static DialogShareContentBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(105929);
    int id;
    // The labeled block acts as a single exit for every missing child. Each ID is stored before
    // its lookup, so after a break id identifies the view that was not found.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(R.id.et_comment);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // rlMain has no lookup and no id update because it is the root view itself. It cannot be
      // missing, but the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

        // The root is passed both as rootView and, through rlMain, as a named field, so both
        // references point to one object.
        DialogShareContentBinding dialogShareContentBinding = new DialogShareContentBinding((RelativeLayout) rootView, content,
            etComment, ivShare, llContent, rlMain, title);
        AppMethodBeat.o(105929);
        return dialogShareContentBinding;
    }
    // The ID of the first missing child is turned into its full resource name, and the o call is
    // made before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(105929);
      throw nullPointerException;
  }
}
