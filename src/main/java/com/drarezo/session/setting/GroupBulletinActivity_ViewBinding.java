/*
 * Wires the bulletin screen's four views into fields of a GroupBulletinActivity and clears them
 * again. The one-argument constructor uses the activity's window decor view as the search root and
 * hands off to the two-argument one, which finds each view by id and casts it. unbind nulls the
 * same fields and may succeed only once per binding.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class GroupBulletinActivity_ViewBinding implements Unbinder {
  private GroupBulletinActivity target;

  @UiThread
  public GroupBulletinActivity_ViewBinding(GroupBulletinActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(117949);
    AppMethodBeat.o(117949);
  }

  @UiThread
  public GroupBulletinActivity_ViewBinding(final GroupBulletinActivity target, View source) {
    AppMethodBeat.i(117950);
    this.target = target;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type. The ids come from two different R classes, so the searched view
    // tree must contain ids from both resource sets.
    target.inputET = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputET'", EditText.class);
    target.numTV = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.word_number, "field 'numTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", AppCompatTextView.class);
    target.deleteTV = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.delete, "field 'deleteTV'", AppCompatTextView.class);
    AppMethodBeat.o(117950);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(117951);
    GroupBulletinActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(117951);
      throw illegalStateException;
    }
    // The stored target is cleared before the fields, so any later unbind call hits the check
    // above.
    this.target = null;

    target.inputET = null;
    target.numTV = null;
    target.dateTV = null;
    target.deleteTV = null;
    AppMethodBeat.o(117951);
  }
}
