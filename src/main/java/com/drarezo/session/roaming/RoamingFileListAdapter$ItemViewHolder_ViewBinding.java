/*
 * Connects each view field of a file-row holder to its view in the row layout, looked up by id,
 * and clears those fields again on unbind. The constructor fills in every field from the given
 * root view. unbind nulls the same fields and drops the holder reference, so the binding can be
 * undone only once. The i/o calls on AppMethodBeat open and close a trace around each method.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.SwipeOptionLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class RoamingFileListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoamingFileListAdapter.ItemViewHolder target;

  @UiThread
  public RoamingFileListAdapter$ItemViewHolder_ViewBinding(RoamingFileListAdapter.ItemViewHolder target,
      View source) {
    AppMethodBeat.i(103342);
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", SwipeOptionLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    // surface is a plain View, so it is looked up without a type check.
    target.surface = Utils.findRequiredView(source, R.id.surface, "field 'surface'");
    AppMethodBeat.o(103342);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(103343);
    RoamingFileListAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran; the trace exit call is made before the throw so
    // every entry call still gets its matching exit.
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103343);
      throw localIllegalStateException;
    }
    // Clearing the holder reference first is what makes a second unbind throw.
    this.target = null;

    target.sender = null;
    target.date = null;
    target.icon = null;
    target.fileName = null;
    target.fileSize = null;
    target.deleteBtn = null;
    target.optionLayout = null;
    target.swipeLayout = null;
    target.surface = null;
    AppMethodBeat.o(103343);
  }
}
