/*
 * Holds typed references to the avatar, add button and name of a module row in search results.
 * Both inflate forms load p_search_recycler_item_module and delegate to bind. bind resolves the
 * three children by id, in order, and creates the binding only when all of them exist; otherwise
 * it throws, naming the first absent id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 搜索模块
 */
public final class PSearchRecyclerItemModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Looked up and cast by id, so the layout must declare this view as McButton or a subclass of
   * it.
   */
  @NonNull
  public final McButton btnAdd;

  @NonNull
  public final TextView name;

  private PSearchRecyclerItemModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull McButton btnAdd, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAdd = btnAdd;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(42365);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(42365);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes of the inflated root are dropped. Use the
   * three-argument form when the row's container is known.
   */
  @NonNull
  public static PSearchRecyclerItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(42362);
    PSearchRecyclerItemModuleBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(42362);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(42363);
    View root = inflater.inflate(R.layout.p_search_recycler_item_module, parent, false);
    // Throws if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemModuleBinding _object = bind(root);
    AppMethodBeat.o(42363);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemModuleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(42364);
    int id;
    // The labeled block replaces a chain of nested ifs. Each break jumps past the success return
    // to the exception code, with id still set.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView)rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      McButton btnAdd = (McButton)rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView)rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      PSearchRecyclerItemModuleBinding _object = new PSearchRecyclerItemModuleBinding((ConstraintLayout) rootView, avatar, btnAdd, name);
      AppMethodBeat.o(42364);
      return _object;
    }
    // For example, a layout that has avatar and btn_add but no name reaches here with id equal to
    // R.id.name.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(42364);
    throw nullPointerException;
  }
}
