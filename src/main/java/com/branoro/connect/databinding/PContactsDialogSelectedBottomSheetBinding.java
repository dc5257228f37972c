/*
 * Binds the p_contacts_dialog_selected_bottom_sheet layout, whose root is a LinearLayout holding
 * two AppCompatImageViews, a clear text view, an ok McButton and a selected-items RecyclerView.
 * The inflate overloads produce the view tree and delegate to bind. bind resolves the five
 * children in order and returns a binding only when every one is present, and it throws a
 * NullPointerException naming the first absent ID. AppMethodBeat.i and AppMethodBeat.o with a
 * shared number bracket each method, and the exception path is bracketed too.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsDialogSelectedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final McButton okBtn;

  @NonNull
  public final AppCompatImageView scaleButton;

  @NonNull
  public final RecyclerView selectedList;

  private PContactsDialogSelectedBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView clearBtn,
      @NonNull McButton okBtn, @NonNull AppCompatImageView scaleButton,
      @NonNull RecyclerView selectedList) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.clearBtn = clearBtn;
    this.okBtn = okBtn;
    this.scaleButton = scaleButton;
    this.selectedList = selectedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(56900);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(56900);
    return root;
  }

  @NonNull
  public static PContactsDialogSelectedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(56897);
    // The root comes back detached. To place it in a container, a caller must use the
    // three-argument overload or add getRoot() itself.
    PContactsDialogSelectedBottomSheetBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(56897);
    return binding;
  }

  @NonNull
  public static PContactsDialogSelectedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(56898);
    // The parent only supplies layout params for the root, because attachToRoot is false.
    // Attaching happens in the branch below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.p_contacts_dialog_selected_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsDialogSelectedBottomSheetBinding binding = bind(root);
    AppMethodBeat.o(56898);
    return binding;
  }

  @NonNull
  public static PContactsDialogSelectedBottomSheetBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(56899);

    // missing resource IDs will throw NPE
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // code, and id says which lookup failed. If clear_btn is missing, ok_btn and the later IDs are
    // never searched.
    missingId:  {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      // The view found at ok_btn must be a McButton. Any other class makes the implicit cast in
      // findViewById throw ClassCastException.
      McButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.scale_button;
      AppCompatImageView scaleButton = rootView.findViewById(id);
      if (scaleButton == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = rootView.findViewById(id);
      if (selectedList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which matches the declared type returned by getRoot().
      PContactsDialogSelectedBottomSheetBinding viewBinding = new PContactsDialogSelectedBottomSheetBinding((LinearLayout) rootView,
          appCompatImageView, clearBtn, okBtn, scaleButton, selectedList);
      AppMethodBeat.o(56899);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, so the message reads "Missing required view with ID: "
    // followed by the qualified name of the first absent view.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(56899);
    throw exception;
  }
}
