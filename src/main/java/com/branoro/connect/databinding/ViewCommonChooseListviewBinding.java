/*
 * Wraps the view_common_choose_listview layout: a FrameLayout root holding one ListView found by
 * R.id.listView. Both inflate overloads end in bind, which looks up the ListView and calls the
 * private constructor, so bind is the only way an instance is made. Each public method calls
 * AppMethodBeat.i with a number and AppMethodBeat.o with the same number before it returns or
 * throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonChooseListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  private ViewCommonChooseListviewBinding(@NonNull FrameLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(35622);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(35622);
    return frameLayout;
  }

  @NonNull
  public static ViewCommonChooseListviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(35618);
    ViewCommonChooseListviewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(35618);
    return inflate;
  }

  @NonNull
  public static ViewCommonChooseListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(35620);
    // Inflates with attachToParent false, so parent only supplies layout params; attaching is done
    // by hand below, and parent must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_common_choose_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonChooseListviewBinding bind = bind(root);
    AppMethodBeat.o(35620);
    return bind;
  }

  @NonNull
  public static ViewCommonChooseListviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(35621);
    int id;
    // A failed lookup breaks out of this labeled block, so the code after it runs only on failure
    // and throws a NullPointerException naming the missing resource, for example one ending in
    // id/listView.
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      ViewCommonChooseListviewBinding viewCommonChooseListviewBinding = new ViewCommonChooseListviewBinding((FrameLayout) rootView, listView);
      AppMethodBeat.o(35621);
      return viewCommonChooseListviewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(35621);
    throw npe;
  }
}
