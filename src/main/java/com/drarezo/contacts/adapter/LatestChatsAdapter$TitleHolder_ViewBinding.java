/*
 * Looks up the title text and arrow views of a LatestChatsAdapter.TitleHolder under its row view.
 * unbind() clears them, and a second call throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class LatestChatsAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LatestChatsAdapter.TitleHolder target;

  @UiThread
  public LatestChatsAdapter$TitleHolder_ViewBinding(LatestChatsAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestChatsAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}
