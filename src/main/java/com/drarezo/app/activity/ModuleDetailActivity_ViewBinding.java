/*
 * Binds the views of a ModuleDetailActivity to its fields and later clears them, under
 * ButterKnife's Unbinder contract. The one-argument constructor looks views up under the activity
 * window's decor view and delegates to the two-argument one, which fills every field from the
 * given root. The target reference is the only shared state: it is set on binding and nulled on
 * unbinding. As a result, unbind works at most once per binding, and a second call finds the
 * target gone and throws.
 */
package com.drarezo.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public class ModuleDetailActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity only between binding and unbinding, and unbind uses its null state to
   * detect a repeated call.
   */
  private ModuleDetailActivity target;

  @UiThread
  public ModuleDetailActivity_ViewBinding(ModuleDetailActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the
    // entire screen, which needs the layout to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(126406);
    AppMethodBeat.o(126406);
  }

  @UiThread
  public ModuleDetailActivity_ViewBinding(ModuleDetailActivity target, View source) {
    AppMethodBeat.i(126407);
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given type,
    // and the quoted string names the field in that error.
    target.app_icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'app_icon'", ImageView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.app_size = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'app_size'", TextView.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.app_info = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'app_info'", TextView.class);
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progress_button, "field 'progressButton'", ProgressButton2.class);
    target.toolbarProgressButton = Utils.findRequiredViewAsType(source, R.id.toolbar_progress_button, "field 'toolbarProgressButton'", ProgressButton2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.comments, "field 'commentsList'", RecyclerView.class);
    target.appScoreBar = Utils.findRequiredViewAsType(source, R.id.app_score_bar, "field 'appScoreBar'", RatingBar.class);
    target.appScore = Utils.findRequiredViewAsType(source, R.id.app_score, "field 'appScore'", TextView.class);
    target.appCommentCount = Utils.findRequiredViewAsType(source, R.id.app_comment_count, "field 'appCommentCount'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    // This id comes from com.branoro.wrap.R rather than this module's R. The view is kept as a plain
    // View, with no cast.
    target.headLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.header_layout, "field 'headLayout'");
    target.viewAllTV = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTV'", AppCompatTextView.class);
    AppMethodBeat.o(126407);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(126408);
    ModuleDetailActivity target = this.target;
    if (target == null) {
      // The exception is built first so that the closing call below still runs on this path before
      // the throw.
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(126408);
      throw exception;
    }
    // Clearing the reference before the fields makes any later call fail the check above.
    this.target = null;

    // Every bound field is set back to null, so the activity no longer references its views and
    // any use after unbinding meets null.
    target.app_icon = null;
    target.app_name = null;
    target.app_size = null;
    target.app_version = null;
    target.app_info = null;
    target.progressButton = null;
    target.toolbarProgressButton = null;
    target.recyclerView = null;
    target.commentsList = null;
    target.appScoreBar = null;
    target.appScore = null;
    target.appCommentCount = null;
    target.app_bar_layout = null;
    target.toolbarTitle = null;
    target.headLayout = null;
    target.viewAllTV = null;
    AppMethodBeat.o(126408);
  }
}
