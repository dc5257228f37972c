/*
 * Sets the activity's annotated view fields by looking up each id under a root view, and nulls
 * them again on unbind.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoriteDetailActivity_ViewBinding implements Unbinder {
  private MyFavoriteDetailActivity target;

  @UiThread
  public MyFavoriteDetailActivity_ViewBinding(MyFavoriteDetailActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(41742);
    AppMethodBeat.o(41742);
  }

  @UiThread
  public MyFavoriteDetailActivity_ViewBinding(MyFavoriteDetailActivity target, View source) {
    AppMethodBeat.i(41743);
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type; the quoted field
    // name is used in that error message.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.myFavDate = Utils.findRequiredViewAsType(source, R.id.my_fav_date, "field 'myFavDate'", TextView.class);
    target.myFavContent = Utils.findRequiredViewAsType(source, R.id.my_fav_content, "field 'myFavContent'", McLinkTextView.class);
    target.myFavImage = Utils.findRequiredViewAsType(source, R.id.my_fav_image, "field 'myFavImage'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", McAudioView.class);
    target.myFavSource = Utils.findRequiredViewAsType(source, R.id.my_fav_source, "field 'myFavSource'", TextView.class);
    target.myFavRichText = Utils.findRequiredViewAsType(source, R.id.my_fav_rich_text, "field 'myFavRichText'", RichTextView.class);
    AppMethodBeat.o(41743);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(41744);
    MyFavoriteDetailActivity target = this.target;
    // A second unbind finds target null and throws; the closing trace call runs before the throw
    // so it stays paired with the opening one.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(41744);
      throw illegalStateException;
    }
    // Clearing target first means any later unbind call takes the throwing branch.
    this.target = null;

    target.headImage = null;
    target.name = null;
    target.myFavDate = null;
    target.myFavContent = null;
    target.myFavImage = null;
    target.audioView = null;
    target.myFavSource = null;
    target.myFavRichText = null;
    AppMethodBeat.o(41744);
  }
}
