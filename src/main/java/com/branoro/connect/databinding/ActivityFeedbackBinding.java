/*
 * Holds direct references to the views of the feedback screen, so callers do not need to repeat
 * findViewById lookups. Both inflate overloads build the view tree from R.layout.activity_feedback
 * and pass its root to bind. bind resolves the four child views by id and throws a
 * NullPointerException that names the first one it cannot find. The root itself is a ScrollView
 * and also serves as the scrollView field, so scrollView and getRootView return the same object.
 * All fields are final and are set once, in the private constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final McButton commit;

  @NonNull
  public final EditText inputFeedback;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView wordCount;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull McButton commit,
      @NonNull EditText inputFeedback, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.commit = commit;
    this.inputFeedback = inputFeedback;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.wordCount = wordCount;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(108785);
    // Passes a null parent with no attach, so the returned root has no parent and no layout params
    // derived from one.
    ActivityFeedbackBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(108785);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(108797);
    ScrollView root = getRootView();
    AppMethodBeat.o(108797);
    return root;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    AppMethodBeat.i(108791);
    // The parent is passed with attach set to false, so the inflater can derive layout params from
    // it without attaching. Attaching is left to addView, which means bind receives the same root
    // whichever way attachToParent is set. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackBinding binding = bind(root);
    AppMethodBeat.o(108791);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(108794);
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id holding the first
    // missing view, checked in the order commit, input_feedback, recycler_view, word_count.
    missingId: {
      id = R.id.commit;
      McButton commit = rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.input_feedback;
      EditText inputFeedback = rootView.findViewById(R.id.input_feedback);
      if (inputFeedback == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot be reported as missing. A root that is not a
      // ScrollView throws ClassCastException here instead.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.word_count;
      TextView wordCount = rootView.findViewById(R.id.word_count);
      if (wordCount == null) {
        break missingId;
      }

      ActivityFeedbackBinding binding = new ActivityFeedbackBinding((ScrollView) rootView, commit,
          inputFeedback, recyclerView, scrollView, wordCount);
      AppMethodBeat.o(108794);
      return binding;
    }
    // For example, if commit and input_feedback are found but recycler_view is absent, id still
    // holds R.id.recycler_view and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called with the entry number before the throw, so the i at entry is matched on this
    // path as well as on the normal return.
    AppMethodBeat.o(108794);
    throw e;
  }
}
