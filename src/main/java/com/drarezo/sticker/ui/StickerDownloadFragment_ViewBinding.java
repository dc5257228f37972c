/*
 * Binds the download fragment's icon, name text and progress button fields to views by id,
 * requiring each to have the expected type. unbind nulls all three fields. The target is cleared
 * before the fields, so a second unbind throws IllegalStateException. Each method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o calls with its own number.
 */
package com.drarezo.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class StickerDownloadFragment_ViewBinding implements Unbinder {
  private StickerDownloadFragment target;

  @UiThread
  public StickerDownloadFragment_ViewBinding(StickerDownloadFragment target, View source) {
    AppMethodBeat.i(27677);
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The package name field is bound to the view with id text1.
    target.packageName = Utils.findRequiredViewAsType(source, R.id.text1, "field 'packageName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", StickerProgressButton.class);
    AppMethodBeat.o(27677);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(27681);
    StickerDownloadFragment target = this.target;
    if (target == null) {
      // The exit call runs before the throw, keeping it paired with the enter call above.
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(27681);
      throw e1;
    }
    this.target = null;

    target.icon = null;
    target.packageName = null;
    target.progressBar = null;
    AppMethodBeat.o(27681);
  }
}
