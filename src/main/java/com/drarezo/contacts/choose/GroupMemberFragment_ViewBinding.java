/*
 * Binds the list, index text view and sidebar from a source view into a GroupMemberFragment's
 * fields and nulls them again on unbind. The list id comes from the imported wrap R and the other
 * two from the connect R, as in the fragment's @BindView annotations. Each trace entry is paired
 * with an exit before every return or throw.
 */
package com.drarezo.contacts.choose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McSidebar;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class GroupMemberFragment_ViewBinding implements Unbinder {
  private GroupMemberFragment target;

  @UiThread
  public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
    AppMethodBeat.i(95784);
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so all three fields
    // are non-null after construction.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.index_view, "field 'indexView'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.sidebar, "field 'sidebar'", McSidebar.class);
    AppMethodBeat.o(95784);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(95786);
    GroupMemberFragment target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(95786);
      throw illegalStateException;
    }
    this.target = null;

    target.listView = null;
    target.indexView = null;
    target.sidebar = null;
    AppMethodBeat.o(95786);
  }
}
