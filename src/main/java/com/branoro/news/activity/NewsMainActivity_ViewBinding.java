/*
 * Connects a NewsMainActivity to its layout by looking up the radio group, its four buttons and
 * the pager by id and writing them into the activity's fields; unbind nulls those fields and may
 * be called only once.
 */
package com.branoro.news.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class NewsMainActivity_ViewBinding implements Unbinder {
  private NewsMainActivity target;

  @UiThread
  public NewsMainActivity_ViewBinding(NewsMainActivity target) {
    // The decor view root lets the ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(4353);
    AppMethodBeat.o(4353);
  }

  @UiThread
  public NewsMainActivity_ViewBinding(NewsMainActivity target, View source) {
    AppMethodBeat.i(4354);
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_recommend = Utils.findRequiredViewAsType(source, R.id.rb_recommend, "field 'rb_recommend'", RadioButton.class);
    target.rb_innews = Utils.findRequiredViewAsType(source, R.id.rb_innews, "field 'rb_innews'", RadioButton.class);
    target.rb_outnews = Utils.findRequiredViewAsType(source, R.id.rb_outnews, "field 'rb_outnews'", RadioButton.class);
    target.rb_notice = Utils.findRequiredViewAsType(source, R.id.rb_notice, "field 'rb_notice'", RadioButton.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    AppMethodBeat.o(4354);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(4355);
    NewsMainActivity target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(4355);
      throw illegalStateException;
    }
    // Clearing target before the fields makes a second unbind fail at the guard above, after its
    // trace pair has been closed.
    this.target = null;

    target.rg = null;
    target.rb_recommend = null;
    target.rb_innews = null;
    target.rb_outnews = null;
    target.rb_notice = null;
    target.vp_container = null;

    AppMethodBeat.o(4355);
  }
}
