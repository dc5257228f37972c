/*
 * Binds a group-list item whose root is a RelativeLayout, holding a delete icon, a name TextView
 * and a FrameLayout. The inflate overloads feed their root into bind. Bind finds the three
 * children by id in order and throws with the first missing id's name, so a returned binding has
 * no null field.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 分组列表中Item View
 */
public final class ViewChooserGroupsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView del;

  @NonNull
  public final TextView nameTv;

  /**
   * Found by R.id.view_depart under the root. Its type must be FrameLayout, or the assignment in
   * bind fails.
   */
  @NonNull
  public final FrameLayout viewDepart;

  /**
   * Unlike the chat-row bindings, no field here aliases the root; only rootView holds it.
   */
  private ViewChooserGroupsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView del,
      @NonNull TextView nameTv, @NonNull FrameLayout viewDepart) {
    this.rootView = rootView;
    this.del = del;
    this.nameTv = nameTv;
    this.viewDepart = viewDepart;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(29571);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(29571);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChooserGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(29568);
    ViewChooserGroupsItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(29568);
    return binding;
  }

  @NonNull
  public static ViewChooserGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(29569);
    // The parent only supplies layout params here; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.view_chooser_groups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChooserGroupsItemBinding binding = bind(root);
    AppMethodBeat.o(29569);
    return binding;
  }

  @NonNull
  public static ViewChooserGroupsItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(29570);
    int id;
    // A missing view breaks out with id unchanged since its lookup. For example, id is
    // R.id.name_tv if del exists but name_tv does not.
    missingId: {
      id = R.id.del;
      ImageView del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.view_depart;
      FrameLayout viewDepart = rootView.findViewById(id);
      if (viewDepart == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // RelativeLayout fails at this point rather than earlier.
      ViewChooserGroupsItemBinding binding = new ViewChooserGroupsItemBinding((RelativeLayout) rootView,
          del, nameTv, viewDepart);
          AppMethodBeat.o(29570);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the AppMethodBeat pair on the failure path before the exception leaves bind.
        AppMethodBeat.o(29570);
        throw e;
  }
}
