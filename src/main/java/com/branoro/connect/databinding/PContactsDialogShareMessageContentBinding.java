/*
 * Binds the p_contacts_dialog_share_message_content layout, whose LinearLayout root holds a
 * content FrameLayout, an EmojiconEditText input, a selected-items RecyclerView and a title.
 * Callers inflate through either overload, and both finish in bind, or they bind an existing tree
 * directly. bind resolves the four children in a fixed order and builds the binding only once all
 * are found. The first missing ID ends the lookup with a NullPointerException that names it. Each
 * method starts and ends with AppMethodBeat calls sharing one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsDialogShareMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EmojiconEditText input;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView title;

  private PContactsDialogShareMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull EmojiconEditText input,
      @NonNull RecyclerView selectedList, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.input = input;
    this.selectedList = selectedList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(69939);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(69939);
    return root;
  }

  @NonNull
  public static PContactsDialogShareMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(69935);
    // A null parent with attachment off gives a free-standing root whose layout_ attributes wait
    // for a container.
    PContactsDialogShareMessageContentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(69935);
    return binding;
  }

  @NonNull
  public static PContactsDialogShareMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(69937);
    // The parent is given so the root's layout params fit that parent, but the inflater never
    // attaches it. The code below does that, and only with a non-null parent.
    View root = inflater.inflate(R.layout.p_contacts_dialog_share_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsDialogShareMessageContentBinding binding = bind(root);
    AppMethodBeat.o(69937);
    return binding;
  }

  @NonNull
  public static PContactsDialogShareMessageContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(69938);

    // missing resource IDs will throw NPE
    int id;
    // Order matters for error reporting: content, input, selected_list, title. id always holds the
    // ID being checked, so the exception names the first of these that is absent.
    missingId:  {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.input;
      // The view at input must be an EmojiconEditText. Otherwise the generic findViewById cast
      // throws ClassCastException before the null check runs.
      EmojiconEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = rootView.findViewById(id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A tree with a different top view fails here after
      // all four children were found.
      PContactsDialogShareMessageContentBinding viewBinding = new PContactsDialogShareMessageContentBinding((LinearLayout) rootView,
          content, input, selectedList, title);
      AppMethodBeat.o(69938);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // AppMethodBeat.o is called ahead of the throw, so the bracket opened on entry is closed on
    // this path as well.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(69938);
    throw exception;
  }
}
