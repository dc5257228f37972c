/*
 * Holds direct references to the views of the group-bulletin layout, whose root is a FrameLayout.
 * The children are an emoji-capable text input, a date text view, a delete text view and a
 * word-number text view. Both inflate overloads inflate R.layout.activity_group_bulletin and pass
 * the root to bind. bind resolves the four children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The fields are final and never change
 * after construction.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupBulletinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final TextView delete;

  @NonNull
  public final EmojiconEditText input;

  @NonNull
  public final TextView wordNumber;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private ActivityGroupBulletinBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView date, @NonNull TextView delete, @NonNull EmojiconEditText input,
      @NonNull TextView wordNumber) {
    this.rootView = rootView;
    this.date = date;
    this.delete = delete;
    this.input = input;
    this.wordNumber = wordNumber;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(101387);
    // Delegates with a null parent and no attach, so the root comes back detached.
    ActivityGroupBulletinBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(101387);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(101395);
    FrameLayout root = getRootView();
    AppMethodBeat.o(101395);
    return root;
  }

  @NonNull
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(101389);
    // The inflater receives the parent for layout params only; addView attaches the root once, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupBulletinBinding binding = bind(root);
    AppMethodBeat.o(101389);
    return binding;
  }

  @NonNull
  public static ActivityGroupBulletinBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(101393);
    int id;
    // Each step records its id before looking it up, so a break leaves id at the first missing
    // view. The checks run in the order date, delete, input, word_number.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.input;
      // The result is assigned as EmojiconEditText. A view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      EmojiconEditText input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      id = R.id.word_number;
      TextView wordNumber = rootView.findViewById(R.id.word_number);
      if (wordNumber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      ActivityGroupBulletinBinding binding = new ActivityGroupBulletinBinding((FrameLayout) rootView,
          date, delete, input, wordNumber);
      AppMethodBeat.o(101393);
      return binding;
    }
    // For example, if date and delete are found but input is absent, id is R.id.input and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs before the throw so the i at entry is matched on this path too.
    AppMethodBeat.o(101393);
    throw e;
  }
}
