/*
 * Wraps a LinearLayout root and four child views, an ImageView, a TextView, a RecyclerView and an
 * EditText, as final fields. Either inflate method inflates the layout and passes the root to
 * bind. bind is the only caller of the private constructor, and it checks each lookup for null
 * before building the instance.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityChatRecordSearchBinding implements ViewBinding {
  /**
   * Filled in bind by casting the given view, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionbarBackIv;

  /**
   * Declared and cast as TextView rather than Button, so only TextView methods are available on
   * it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText search;

  private ActivityChatRecordSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionbarBackIv, @NonNull TextView btnCancel,
      @NonNull RecyclerView recyclerView, @NonNull EditText search) {
    this.rootView = rootView;
    this.actionbarBackIv = actionbarBackIv;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(101327);
    LinearLayout root = rootView;
    AppMethodBeat.o(101327);
    return root;
  }

  @NonNull
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(101318);
    // Null parent and no attaching: the root is returned detached, without parent layout params.
    ActivityChatRecordSearchBinding activityChatRecordSearchBinding = inflate(inflater, null, false);
    AppMethodBeat.o(101318);
    return activityChatRecordSearchBinding;
  }

  @NonNull
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(101322);
    // The inflater never attaches; the addView below does, and it needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChatRecordSearchBinding activityChatRecordSearchBinding = bind(root);
    AppMethodBeat.o(101322);
    return activityChatRecordSearchBinding;
  }

  @NonNull
  public static ActivityChatRecordSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(101325);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.actionbar_back_iv;
      ImageView actionbarBackIv = (ImageView) rootView.findViewById(id);
      if (actionbarBackIv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      // Cast to EditText here, while the chat record binding casts R.id.search to LinearLayout, so
      // each cast only matches its own layout.
      EditText search = (EditText) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      ActivityChatRecordSearchBinding activityChatRecordSearchBinding = new ActivityChatRecordSearchBinding(
          (LinearLayout) rootView, actionbarBackIv, btnCancel, recyclerView, search);
      AppMethodBeat.o(101325);
      return activityChatRecordSearchBinding;
    }
    // Lookups run actionbar_back_iv, btn_cancel, recyclerView, then search. Example: if the first
    // three exist but search does not, id holds R.id.search and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(101325);
    throw nullPointerException;
  }
}
