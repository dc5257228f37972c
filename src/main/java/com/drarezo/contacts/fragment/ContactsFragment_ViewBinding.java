/*
 * Binds four views from a source view into fields of a ContactsFragment when constructed, and sets
 * those same fields back to null on unbind. The constructor has to run before the fragment reads
 * any of these fields. unbind works only once: it drops its target reference, and a second call
 * throws IllegalStateException.
 */
package com.drarezo.contacts.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    AppMethodBeat.i(79030);
    this.target = target;

    // Each required lookup throws if the id is absent from the source view, so the layout must
    // contain all four ids.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    // This id and the next come from a different resource class than pull_refresh_layout and
    // title_layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.btn_more, "field 'moreBtn'", AppCompatImageButton.class);
    // titleLayout is bound as a plain View, so no type check is made here.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    AppMethodBeat.o(79030);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(79034);
    ContactsFragment target = this.target;
    // AppMethodBeat.o is called before the throw so that every exit path gets its matching call.
    if (target == null) {
      AppMethodBeat.o(79034);
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first sends any later unbind call into the throw branch above.
    this.target = null;

    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.moreBtn = null;
    target.titleLayout = null;
    AppMethodBeat.o(79034);
  }
}
