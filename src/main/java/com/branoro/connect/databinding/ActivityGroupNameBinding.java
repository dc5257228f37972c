/*
 * Binds the activity_group_name layout, exposing an ImageButton and a TextInputEditText under a
 * RelativeLayout root. Inflation never attaches the view itself. The root is added to the parent
 * only when asked, then passed to bind. bind looks up the two children in order and constructs the
 * binding only if both exist. A missing one is reported by resource name in a
 * NullPointerException.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupNameBinding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind, after both child lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton groupNameClear;

  /**
   * The cast in bind requires the view at group_name_et to be a TextInputEditText. A plain
   * EditText there throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText groupNameEt;

  private ActivityGroupNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton groupNameClear, @NonNull TextInputEditText groupNameEt) {
    this.rootView = rootView;
    this.groupNameClear = groupNameClear;
    this.groupNameEt = groupNameEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(118208);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(118208);
    return root;
  }

  @NonNull
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(118205);
    ActivityGroupNameBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(118205);
    return binding;
  }

  @NonNull
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(118206);
    // The parent supplies LayoutParams only. Attachment is handled below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_group_name, parent, false);
    // parent must be non-null for this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupNameBinding binding = bind(root);
    AppMethodBeat.o(118206);
    return binding;
  }

  @NonNull
  public static ActivityGroupNameBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(118207);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If both ids are absent, the first check breaks and the message names group_name_clear.
      // group_name_et is reported only when it alone is missing.
      id = R.id.group_name_clear;
      ImageButton groupNameClear = (ImageButton) rootView.findViewById(id);
      if (groupNameClear == null) {
        break missingId;
      }

      id = R.id.group_name_et;
      TextInputEditText groupNameEt = (TextInputEditText) rootView.findViewById(id);
      if (groupNameEt == null) {
        break missingId;
      }

      // Both children are non-null at this point. The root cast is the only remaining way bind can
      // fail.
      ActivityGroupNameBinding binding = new ActivityGroupNameBinding((RelativeLayout) rootView, groupNameClear, groupNameEt);
      AppMethodBeat.o(118207);
      return binding;
    }
    // id still holds the id of the failed lookup, so the message names that view.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(118207);
    throw exception;
  }
}
