/*
 * Binds the notice-row layout, whose root is a LinearLayout, to a date TextView, a text TextView
 * and the root itself as layoutFrom. Both inflate methods finish in bind. Bind looks up the two
 * children by id and throws if either is absent, so a constructed binding has every field set.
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

/**
 * 通知消息列表Item View
 */
public final class ViewChatTeamMngNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTime;

  /**
   * The same object as rootView: bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final TextView text;

  private ViewChatTeamMngNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTime, @NonNull LinearLayout layoutFrom, @NonNull TextView text) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.layoutFrom = layoutFrom;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(48597);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(48597);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatTeamMngNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48589);
    ViewChatTeamMngNoticeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(48589);
    return binding;
  }

  /**
   * The parent is passed to the inflater so the root gets layout params from it. When
   * attachToParent is true, the root is then added to parent by hand.
   */
  @NonNull
  public static ViewChatTeamMngNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48592);
    View root = inflater.inflate(R.layout.view_chat_team_mng_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatTeamMngNoticeBinding binding = bind(root);
    AppMethodBeat.o(48592);
    return binding;
  }

  @NonNull
  public static ViewChatTeamMngNoticeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(48595);
    int id;
    // A failed lookup breaks out of the block with id set to the id just searched, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      // Taken between the two lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before text is looked up.
      LinearLayout layoutFrom = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      ViewChatTeamMngNoticeBinding binding = new ViewChatTeamMngNoticeBinding((LinearLayout) rootView,
          dateTime, layoutFrom, text);
          AppMethodBeat.o(48595);
      return binding;
    }
    // Resolves the failing id to its resource name; for example, a missing text view yields a
    // message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(48595);
        throw e;
  }
}
