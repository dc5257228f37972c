/*
 * Holds typed references to the views of the fragment_group_discussion layout: a LinearLayout
 * root, two line views, two FrameLayouts, two RadioButtons and a NestRadioGroup. Both inflate
 * overloads end in bind. bind looks up each view by id in a fixed order. It then either builds the
 * binding through the private constructor or throws a NullPointerException that names the first
 * missing id. Every field is final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.NestRadioGroup;

public final class FragmentGroupDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View discussionLine;

  @NonNull
  public final View groupLine;

  @NonNull
  public final FrameLayout myDiscussionFrame;

  @NonNull
  public final FrameLayout myGroupFrame;

  @NonNull
  public final RadioButton tab1;

  @NonNull
  public final RadioButton tab2;

  @NonNull
  public final NestRadioGroup tabs;

  private FragmentGroupDiscussionBinding(@NonNull LinearLayout rootView,
      @NonNull View discussionLine, @NonNull View groupLine, @NonNull FrameLayout myDiscussionFrame,
      @NonNull FrameLayout myGroupFrame, @NonNull RadioButton tab1, @NonNull RadioButton tab2,
      @NonNull NestRadioGroup tabs) {
    this.rootView = rootView;
    this.discussionLine = discussionLine;
    this.groupLine = groupLine;
    this.myDiscussionFrame = myDiscussionFrame;
    this.myGroupFrame = myGroupFrame;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentGroupDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48784);FragmentGroupDiscussionBinding binding = inflate(inflater, null, false);AppMethodBeat.o(48784);return binding;
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand when attachToParent
   * is true, so bind receives the layout's own root and not the parent. A non-null parent still
   * supplies layout params. A true flag with a null parent throws at addView.
   */
  @NonNull
  public static FragmentGroupDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48788);
    View root = inflater.inflate(R.layout.fragment_group_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentGroupDiscussionBinding binding = bind(root);AppMethodBeat.o(48788);return binding;
  }

  @NonNull
  public static FragmentGroupDiscussionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48792);
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores the id before its lookup, so after a break the code below resolves the
    // first view that was not found. For example, if tab1 is missing, id holds R.id.tab1 and tab2
    // and tabs are never checked.
    missingId: {
      id = R.id.discussion_line;
      View discussionLine = rootView.findViewById(R.id.discussion_line);
      if (discussionLine == null) {
        break missingId;
      }

      id = R.id.group_line;
      View groupLine = rootView.findViewById(R.id.group_line);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.my_discussion_frame;
      FrameLayout myDiscussionFrame = rootView.findViewById(R.id.my_discussion_frame);
      if (myDiscussionFrame == null) {
        break missingId;
      }

      id = R.id.my_group_frame;
      FrameLayout myGroupFrame = rootView.findViewById(R.id.my_group_frame);
      if (myGroupFrame == null) {
        break missingId;
      }

      id = R.id.tab1;
      RadioButton tab1 = rootView.findViewById(R.id.tab1);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RadioButton tab2 = rootView.findViewById(R.id.tab2);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      NestRadioGroup tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      FragmentGroupDiscussionBinding binding = new FragmentGroupDiscussionBinding((LinearLayout) rootView, discussionLine,
          groupLine, myDiscussionFrame, myGroupFrame, tab1, tab2, tabs);AppMethodBeat.o(48792);return binding;
    }
    // Runs only after a break. AppMethodBeat.o(48792) is called before the throw, so the failure
    // path makes the same i/o pair as the success path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(48792);
    throw exception;
  }
}
