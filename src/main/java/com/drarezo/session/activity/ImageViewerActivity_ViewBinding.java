/*
 * Fills six view fields of the image viewer activity by id from a root view, and clears them again
 * in unbind. The single-argument constructor takes that root from the activity window's decor
 * view. Each lookup throws if its view is missing, and the typed lookups also throw if the view is
 * not of the expected class. The container id comes from the news module's R class, the other five
 * from the connect module's. After unbind, every field and the stored target are null, and a
 * second unbind throws.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(57252);
    AppMethodBeat.o(57252);
  }

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    AppMethodBeat.i(57253);
    this.target = target;

    // The container is looked up without a type check because the field only needs a plain View.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.viewPager = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pagerNumber = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.pager_number, "field 'pagerNumber'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.nonTrackTips = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.non_track_tips, "field 'nonTrackTips'", TextView.class);
    // The download button must be an McButton, while the more button is a plain ImageView.
    target.downloadBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.download_btn, "field 'downloadBtn'", McButton.class);
    AppMethodBeat.o(57253);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(57254);
    ImageViewerActivity target = this.target;
    // A null target means bindings were already cleared, and this is reported by throwing rather
    // than silently ignored.
    if (target == null) {
      AppMethodBeat.o(57254);
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;
    target.container = null;
    target.viewPager = null;
    target.pagerNumber = null;
    target.moreBtn = null;
    target.nonTrackTips = null;
    target.downloadBtn = null;
    AppMethodBeat.o(57254);
  }
}
