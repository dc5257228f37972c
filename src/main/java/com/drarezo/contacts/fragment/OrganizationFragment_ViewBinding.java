/*
 * Binds an OrganizationFragment's list and search views from a source view when constructed, and
 * sets both fields to null on unbind. The binding is single-use: unbind clears its target
 * reference and throws IllegalStateException if called a second time.
 */
package com.drarezo.contacts.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class OrganizationFragment_ViewBinding implements Unbinder {
  private OrganizationFragment target;

  @UiThread
  public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
    AppMethodBeat.i(128218);
    this.target = target;

    target.orgList = Utils.findRequiredViewAsType(source, R.id.org_list, "field 'orgList'", RecyclerView.class);
    // The search id comes from a different resource class than org_list. Both ids must exist in
    // the source view with the stated types, or the lookup throws.
    target.searchView = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.search, "field 'searchView'", McSearchView.class);
    AppMethodBeat.o(128218);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(128220);
    OrganizationFragment target = this.target;
    // AppMethodBeat.o is called before the throw so that every exit path gets its matching call.
    if (target == null) {
      AppMethodBeat.o(128220);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.orgList = null;
    target.searchView = null;
    AppMethodBeat.o(128220);
  }
}
