/*
 * Binds GroupInfoActivity's name text, id text and group icon views to its fields and releases
 * them again. The single-argument constructor searches from the activity's window decor view.
 * unbind nulls all three fields and the stored target, so each binding can be released only once.
 */
package com.drarezo.session.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(103967);
    AppMethodBeat.o(103967);
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    AppMethodBeat.i(103968);
    this.target = target;
    // These assignments write straight into the activity's package-visible fields. A missing id or
    // a wrong view class throws here, in the constructor, rather than later on first use.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.group_info_name_tv, "field 'nameTV'", AppCompatTextView.class);
    target.idTV = Utils.findRequiredViewAsType(source, R.id.group_info_id, "field 'idTV'", AppCompatTextView.class);
    target.incoIV = Utils.findRequiredViewAsType(source, R.id.group_info_icon, "field 'incoIV'", AppCompatImageView.class);
    AppMethodBeat.o(103968);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(103969);
    GroupInfoActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103969);
      throw illegalStateException;
    }
    // The target reference is dropped first, so the three field clears below run at most once per
    // binding.
    this.target = null;
    target.nameTV = null;
    target.idTV = null;
    target.incoIV = null;
    AppMethodBeat.o(103969);
  }
}
