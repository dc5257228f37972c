/*
 * Connects FeedbackActivity's annotated fields to views found in the layout and routes taps on the
 * commit button to clickSubmit. unbind clears those fields and the click listener, and a second
 * call throws.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(94746);
    AppMethodBeat.o(94746);
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    AppMethodBeat.i(94749);
    this.target = target;

    // Each lookup fails with the quoted field or method name when the id is absent or the view has
    // the wrong type.
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.inputFeedback  = Utils.findRequiredViewAsType(source, R.id.input_feedback, "field 'inputFeedback'", EditText.class);
    target.recyclerView  = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.commit, "method 'clickSubmit'");
    commitView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a rapid
    // double tap sends clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AppMethodBeat.i(105276);
        target.clickSubmit(v);
        AppMethodBeat.o(105276);
      }
    });
    AppMethodBeat.o(94749);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(94752);
    FeedbackActivity target = this.target;
    // A null target means the bindings were already cleared, so the call fails instead of clearing
    // twice.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(94752);
      throw exception;
    }
    this.target = null;

    target.wordCount = null;
    target.inputFeedback  = null;
    target.recyclerView  = null;

    // Removes the listener so the commit button no longer keeps a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;

    AppMethodBeat.o(94752);
  }
}
