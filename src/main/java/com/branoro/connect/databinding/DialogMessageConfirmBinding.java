/*
 * Binds a LinearLayout root to its four required TextViews: content, negative, positive and title.
 * Both inflate methods finish by calling bind, and bind also works on a view that is already
 * inflated. bind searches for each child in a fixed order and throws on the first one missing, so
 * a constructed instance always has all four set. Each public method here except getRootLayout is
 * wrapped in AppMethodBeat.i and AppMethodBeat.o calls with a shared number, and the o call
 * precedes each return and the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding representing the layout <code>dialog_message_confirm</code>.
 */
public final class DialogMessageConfirmBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogMessageConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Returns the root held by getRootLayout, typed as View for the ViewBinding interface.
      AppMethodBeat.i(63198);
      LinearLayout root = getRootLayout();
      AppMethodBeat.o(63198);
      return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(63195);
      // Uses no parent and does not attach, so the caller receives a standalone root to place
      // itself.
      DialogMessageConfirmBinding dialogMessageConfirmBinding = inflate(inflater, null, false);
      AppMethodBeat.o(63195);
      return dialogMessageConfirmBinding;
  }

  @NonNull
  public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(63196);
      // The attach flag given to the inflater is always false, and any attaching is done by
      // addView afterwards. That means a true attachToParent requires a non-null parent, or
      // addView throws.
      View root = inflater.inflate(R.layout.dialog_message_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      DialogMessageConfirmBinding bind = bind(root);
      AppMethodBeat.o(63196);
      return bind;
  }

  @NonNull
  public static DialogMessageConfirmBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(63197);
    int id;
    // id is overwritten before every lookup, so on a break it holds the ID that was not found. For
    // example, if tv_content is present but tvNegative is missing, the break happens with id equal
    // to R.id.tvNegative.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = rootView.findViewById(R.id.tvNegative);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = rootView.findViewById(R.id.tvPositive);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

        // Reached only when every lookup returned a view. Casting the root fails with
        // ClassCastException if the layout's top element is not a LinearLayout.
        DialogMessageConfirmBinding dialogMessageConfirmBinding = new DialogMessageConfirmBinding((LinearLayout) rootView, tvContent,
            tvNegative, tvPositive, tvTitle);
        AppMethodBeat.o(63197);
        return dialogMessageConfirmBinding;
    }
    // The numeric ID left in id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
      // The exception is built and the o call made before throwing, so the i/o pair stays matched
      // on the failure path too.
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(63197);
      throw nullPointerException;
  }
}
