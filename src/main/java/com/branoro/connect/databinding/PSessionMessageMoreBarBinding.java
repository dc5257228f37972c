/*
 * Binds the p_session_message_more_bar layout: a LinearLayout root, also exposed as
 * viewMessageMore, holding delete, favourite and transfer buttons. The inflate overloads build the
 * tree and hand it to bind. bind looks up the three buttons by ID and throws a
 * NullPointerException naming the first one that is absent; otherwise it casts the root and builds
 * the binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionMessageMoreBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionDelete;

  @NonNull
  public final Button actionFavourite;

  @NonNull
  public final Button actionTransfer;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up this
   * view by ID.
   */
  @NonNull
  public final LinearLayout viewMessageMore;

  private PSessionMessageMoreBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionDelete, @NonNull Button actionFavourite,
      @NonNull Button actionTransfer, @NonNull LinearLayout viewMessageMore) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionFavourite = actionFavourite;
    this.actionTransfer = actionTransfer;
    this.viewMessageMore = viewMessageMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionMessageMoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107596);
    // Delegates with no parent and no attach, so the root carries no container layout params.
    PSessionMessageMoreBarBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(107596);
    return viewBinding;
  }

  @NonNull
  public static PSessionMessageMoreBarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107597);
    // Inflates unattached so that root is the layout's own view; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.p_session_message_more_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionMessageMoreBarBinding viewBinding = bind(root);
    AppMethodBeat.o(107597);
    return viewBinding;
  }

  @NonNull
  public static PSessionMessageMoreBarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107598);
    // On the first missing view, break out with its ID to report it below.
    int id;
    missingId: {
      // The buttons are checked in a fixed order, delete, favourite, transfer, and the first
      // missing one decides the error message.
      id = R.id.action_delete;
      Button actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_favourite;
      Button actionFavourite = rootView.findViewById(id);
      if (actionFavourite == null) {
        break missingId;
      }

      id = R.id.action_transfer;
      Button actionTransfer = rootView.findViewById(id);
      if (actionTransfer == null) {
        break missingId;
      }

      // The root is cast only after all three buttons are found. If a button is also missing, that
      // is reported first; only a root with all buttons present but the wrong type reaches a
      // ClassCastException here.
      LinearLayout viewMessageMore = (LinearLayout) rootView;

      PSessionMessageMoreBarBinding returnedViewBinding = new PSessionMessageMoreBarBinding((LinearLayout) rootView, actionDelete,
          actionFavourite, actionTransfer, viewMessageMore);
      AppMethodBeat.o(107598);
      return returnedViewBinding;
    }
    // Resolves the numeric ID left in id by the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107598);
    throw nullPointerException;
  }
}
