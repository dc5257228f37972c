/*
 * Wraps the fragment_contact_search_choose layout, which has no child views bound by id, so the
 * binding holds only its LinearLayout root. inflate builds the view and passes it to bind, which
 * checks for null and casts. Each public method pairs its AppMethodBeat.i and AppMethodBeat.o
 * calls by number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentContactSearchChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentContactSearchChooseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored LinearLayout, typed as View for ViewBinding.
    AppMethodBeat.i(95860);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(95860);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSearchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(95853);
    // Delegates with a null parent and no attaching.
    FragmentContactSearchChooseBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(95853);
    return result;
  }

  @NonNull
  public static FragmentContactSearchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(95856);
    // The inflater does not attach. A true attachToParent adds the root below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_contact_search_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentContactSearchChooseBinding result = bind(root);
    AppMethodBeat.o(95856);
    return result;
  }

  @NonNull
  public static FragmentContactSearchChooseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95859);
    // @NonNull is not enforced at runtime, so a null root is rejected here explicitly. With no
    // child lookups, this is the only check bind makes before casting.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(95859);
      throw e;
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    FragmentContactSearchChooseBinding binding = new FragmentContactSearchChooseBinding((LinearLayout) rootView);
    AppMethodBeat.o(95859);
    return binding;
  }
}
