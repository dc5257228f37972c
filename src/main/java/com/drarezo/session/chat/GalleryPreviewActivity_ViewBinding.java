/*
 * Looks up the preview screen's views once and stores them in fields of the activity, then clears
 * those fields again on unbind. Either constructor fills all eleven fields in one pass. After
 * that, unbind may run once: it clears its own target first, so a repeat call throws. Each method
 * opens and closes an AppMethodBeat trace bracket under its own number.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class GalleryPreviewActivity_ViewBinding implements Unbinder {
  private GalleryPreviewActivity target;

  @UiThread
  public GalleryPreviewActivity_ViewBinding(GalleryPreviewActivity target) {
    // Java requires the delegating call to come first, so the trace bracket here wraps only an
    // empty body. The search root is the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(69083);
    AppMethodBeat.o(69083);
  }

  @UiThread
  public GalleryPreviewActivity_ViewBinding(GalleryPreviewActivity target, View source) {
    AppMethodBeat.i(69084);
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so a layout that lacks any of these views fails here rather than later.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.pageCount = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.page_count, "field 'pageCount'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.sourceCheck = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.source_check, "field 'sourceCheck'", McCheckBox.class);
    target.sourceCheckTv = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.source_check_tv, "field 'sourceCheckTv'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.send_btn, "field 'sendBtn'", McButton.class);
    // toolbar, bottomBar and videoPlayButton are kept as plain View, so no type check applies to
    // them.
    target.toolbar = Utils.findRequiredView(source, com.branoro.wrap.R.id.toolbar, "field 'toolbar'");
    target.bottomBar = Utils.findRequiredView(source, com.branoro.connect.R.id.bottom_bar, "field 'bottomBar'");
    target.editBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.edit_btn, "field 'editBtn'", TextView.class);
    target.videoPlayButton = Utils.findRequiredView(source, com.branoro.wrap.R.id.video_play_button, "field 'videoPlayButton'");
    AppMethodBeat.o(69084);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(69085);
    GalleryPreviewActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The trace bracket is closed before the throw so that this exit is recorded too.
      AppMethodBeat.o(69085);
      throw exception;
    }
    this.target = null;

    target.cancelBtn = null;
    target.pageCount = null;
    target.checkbox = null;
    target.viewpager = null;
    target.sourceCheck = null;
    target.sourceCheckTv = null;
    target.sendBtn = null;
    target.toolbar = null;
    target.bottomBar = null;
    target.editBtn = null;
    target.videoPlayButton = null;
    AppMethodBeat.o(69085);
  }
}
