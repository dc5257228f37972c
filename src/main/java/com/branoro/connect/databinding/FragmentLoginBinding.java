/*
 * Binds the fragment_login layout, whose LinearLayout root contains an included view with id
 * p_start_login_bottom. bind does not expose that view directly. It wraps the view in a
 * PStartLoginBottomBinding, so callers reach the included views through the nested binding field.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PStartLoginBottomBinding pStartLoginBottom;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull PStartLoginBottomBinding pStartLoginBottom) {
    this.rootView = rootView;
    this.pStartLoginBottom = pStartLoginBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(126028);FragmentLoginBinding binding = inflate(inflater, null, false);AppMethodBeat.o(126028);return binding;
  }

  /**
   * parent, when given, only supplies layout params during inflation. The view is added to parent
   * afterwards, and only if attachToParent is true.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(126029);
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentLoginBinding binding = bind(root);AppMethodBeat.o(126029);return binding;
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(126030);
    // The lookup is typed as plain View because this method only checks that the view exists. The
    // typed access to its children comes from PStartLoginBottomBinding.bind.
    View pStartLoginBottom = rootView.findViewById(R.id.p_start_login_bottom);
    if (pStartLoginBottom == null) {
      String missingId = rootView.getResources().getResourceName(R.id.p_start_login_bottom);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(126030);
      throw exception;
    }
    // Called only after the null check, so the nested bind never receives null from this method.
    PStartLoginBottomBinding binding_pStartLoginBottom = PStartLoginBottomBinding.bind(pStartLoginBottom);

    // The root must be a LinearLayout; any other type throws ClassCastException before the binding
    // is created.
    FragmentLoginBinding binding = new FragmentLoginBinding((LinearLayout) rootView, binding_pStartLoginBottom);AppMethodBeat.o(126030);return binding;
  }
}
