/*
 * Binds the search bar layout: a clear icon, an EditText, a LinearLayout, a search icon and a
 * search label inside a FrameLayout root. Bind resolves five children by ID in a fixed order and
 * throws naming the first missing one. The search field is not looked up at all, because it is the
 * root itself, so search and getRoot() return the same object. Each method pairs AppMethodBeat.i
 * and AppMethodBeat.o with one number, and o is called on every exit.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnViewSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * The same instance as rootView, set from the root in bind rather than found as a child.
   */
  @NonNull
  public final FrameLayout search;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTv;

  private SnViewSearchBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView clear,
      @NonNull EditText etSearch, @NonNull LinearLayout llSearch, @NonNull FrameLayout search,
      @NonNull ImageView searchIv, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.clear = clear;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.search = search;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root, which is the same object held in search.
    AppMethodBeat.i(76316);
    AppMethodBeat.o(76316);
    return rootView;
  }

  @NonNull
  public static SnViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(76313);
    SnViewSearchBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(76313);
    return inflate;
  }

  @NonNull
  public static SnViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(76314);
    // Passes false so the inflater returns the search root rather than parent. A true
    // attachToParent adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnViewSearchBinding to = bind(root);
    AppMethodBeat.o(76314);
    return to;
  }

  @NonNull
  public static SnViewSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(76315);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is clear, et_search, ll_search, search_iv, search_tv, so this order
      // decides which ID the error names when several are missing.
      id = R.id.clear;
      AppCompatImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step can never break out; a root that is
      // not a FrameLayout throws ClassCastException here, before search_iv is checked.
      FrameLayout search = (FrameLayout) rootView;

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as search.
      SnViewSearchBinding to = new SnViewSearchBinding((FrameLayout) rootView, clear, etSearch,
          llSearch, search, searchIv, searchTv);
      AppMethodBeat.o(76315);
      return to;
    }
    // For example, a missing et_search gives a message ending in ":id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(76315);
    throw nullPointerException;
  }
}
