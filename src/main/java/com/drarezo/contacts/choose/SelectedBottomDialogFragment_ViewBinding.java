/*
 * Fills SelectedBottomDialogFragment's four bound view fields from the inflated sheet view and
 * nulls them again on unbind.
 */
package com.drarezo.contacts.choose;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class SelectedBottomDialogFragment_ViewBinding implements Unbinder {
  private SelectedBottomDialogFragment target;

  @UiThread
  public SelectedBottomDialogFragment_ViewBinding(SelectedBottomDialogFragment target,
      View source) {
    this.target = target;

    // A required view missing from the layout, or of the wrong type, throws here and not later at
    // first use.
    target.selectedList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selectedList'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.scaleBtn = Utils.findRequiredView(source, com.branoro.wrap.R.id.scale_button, "field 'scaleBtn'");
    target.clearBtn = Utils.findRequiredView(source, com.branoro.news.R.id.clear_btn, "field 'clearBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedBottomDialogFragment target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedList = null;
    target.okBtn = null;
    target.scaleBtn = null;
    target.clearBtn = null;
  }
}
