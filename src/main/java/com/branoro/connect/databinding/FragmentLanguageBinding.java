/*
 * Binds the fragment_language layout: a LinearLayout root with five TextViews, one cancel entry
 * and four language entries. bind checks them in declaration order (cancel, cn, en, jp, th), and
 * the first one that is absent decides the id reported in the NullPointerException. The inflate
 * overloads only build the view tree and leave every lookup to bind.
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

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageCancel;

  @NonNull
  public final TextView languageCn;

  @NonNull
  public final TextView languageEn;

  @NonNull
  public final TextView languageJp;

  @NonNull
  public final TextView languageTh;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageCancel, @NonNull TextView languageCn, @NonNull TextView languageEn,
      @NonNull TextView languageJp, @NonNull TextView languageTh) {
    this.rootView = rootView;
    this.languageCancel = languageCancel;
    this.languageCn = languageCn;
    this.languageEn = languageEn;
    this.languageJp = languageJp;
    this.languageTh = languageTh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(99029);FragmentLanguageBinding binding = inflate(inflater, null, false);AppMethodBeat.o(99029);return binding;
  }

  /**
   * Attachment is done by hand after inflation, so the view returned by inflate is always the
   * layout root, which bind then casts to LinearLayout.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(99031);
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentLanguageBinding binding = bind(root);AppMethodBeat.o(99031);return binding;
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(99036);
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if language_en is missing, id has just been set to R.id.language_en. The break
    // skips language_jp and language_th, and the message names language_en.
    missingId: {
      id = R.id.language_cancel;
      TextView languageCancel = rootView.findViewById(R.id.language_cancel);
      if (languageCancel == null) {
        break missingId;
      }

      id = R.id.language_cn;
      TextView languageCn = rootView.findViewById(R.id.language_cn);
      if (languageCn == null) {
        break missingId;
      }

      id = R.id.language_en;
      TextView languageEn = rootView.findViewById(R.id.language_en);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_jp;
      TextView languageJp = rootView.findViewById(R.id.language_jp);
      if (languageJp == null) {
        break missingId;
      }

      id = R.id.language_th;
      TextView languageTh = rootView.findViewById(R.id.language_th);
      if (languageTh == null) {
        break missingId;
      }

      // All five views are non-null here, which matches the @NonNull fields. The root must be a
      // LinearLayout or the cast throws.
      FragmentLanguageBinding binding = new FragmentLanguageBinding((LinearLayout) rootView, languageCancel, languageCn,
          languageEn, languageJp, languageTh);AppMethodBeat.o(99036);return binding;
    }
    // getResourceName turns the int in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(99036);
    throw exception;
  }
}
