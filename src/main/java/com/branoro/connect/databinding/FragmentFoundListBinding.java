/*
 * Binds the fragment_found_list layout, which has a single RecyclerView under a LinearLayout root.
 * inflate builds the tree and calls bind. bind looks up the list by id and either returns a
 * binding or throws a NullPointerException naming the missing id. Each public method opens and
 * closes with AppMethodBeat calls that share one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding class for the layout 'fragment_found_list.xml'.
 */
public final class FragmentFoundListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView foundAppList;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private FragmentFoundListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView foundAppList) {
    this.rootView = rootView;
    this.foundAppList = foundAppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentFoundListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(91846);
    FragmentFoundListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(91846);
    return binding;
  }

  @NonNull
  public static FragmentFoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(91849);
    // The parent only supplies layout params here. The root is not attached by this call.
    View root = inflater.inflate(R.layout.fragment_found_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFoundListBinding binding = bind(root);
    AppMethodBeat.o(91849);
    return binding;
  }

  @NonNull
  public static FragmentFoundListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(91854);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.found_app_list;
      RecyclerView foundAppList = (RecyclerView) rootView.findViewById(id);
      // With a single lookup, the error can only name found_app_list.
      if (foundAppList == null) {
        break missingId;
      }

      FragmentFoundListBinding binding =
          new FragmentFoundListBinding((LinearLayout) rootView, foundAppList);
      AppMethodBeat.o(91854);
      return binding;
    }
    // Turns the saved id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(91854);
    throw e;
  }
}
