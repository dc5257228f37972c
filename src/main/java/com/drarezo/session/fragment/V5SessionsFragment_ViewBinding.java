/*
 * ButterKnife view binding for V5SessionsFragment's title area. The constructor looks up six views
 * under the given root and writes them into the fragment's fields. titleTV, addBtn and imStateTV
 * are cast to TextView or ImageButton, and the other three are kept as plain View. unbind nulls
 * all six and the target, and a second call throws.
 */
package com.drarezo.session.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class V5SessionsFragment_ViewBinding implements Unbinder {
  private V5SessionsFragment target;

  @UiThread
  public V5SessionsFragment_ViewBinding(V5SessionsFragment target, View source) {
    AppMethodBeat.i(47539);
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_msg_only, "field 'titleTV'", TextView.class);
    // title_layout is looked up from the com.branoro.wrap R class, while the other ids come from
    // com.branoro.connect.R, so both resource sets must define their ids in the inflated layout.
    target.titleLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.title_layout, "field 'titleLayout'");
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addBtn'", ImageButton.class);
    target.triangleBtn = Utils.findRequiredView(source, R.id.btn_triangle, "field 'triangleBtn'");
    target.sessionTitleLayout = Utils.findRequiredView(source, R.id.session_title_layout, "field 'sessionTitleLayout'");
    target.imStateTV = Utils.findRequiredViewAsType(source, R.id.im_state_tv, "field 'imStateTV'", TextView.class);
    AppMethodBeat.o(47539);
  }

  @Override
  public void unbind() {
    AppMethodBeat.i(47545);
    V5SessionsFragment target = this.target;
    // target becomes null after the first unbind, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(47545);
      throw e1;
    }
    this.target = null;

    target.titleTV = null;
    target.titleLayout = null;
    target.addBtn = null;
    target.triangleBtn = null;
    target.sessionTitleLayout = null;
    target.imStateTV = null;
    AppMethodBeat.o(47545);
  }
}
