/*
 * ButterKnife view binding for UnPackActivity: the constructor looks up each required view by id
 * and stores it in the activity's package-visible fields, wraps each of the seven @OnClick methods
 * in a DebouncingOnClickListener, and resolves the lm_luckymoney string. The views that received
 * listeners are kept here so unbind can detach them later. unbind clears the activity fields and
 * the listeners, and may be called only once per instance.
 */
package com.branoro.luckymoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class UnPackActivity_ViewBinding implements Unbinder {
  private UnPackActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can set its
   * listener back to null.
   */
  private View unpackMainLayoutView;

  private View unpackCloseView;

  private View packCloseView;

  private View overdueCloseView;

  private View unpackStickerView;

  private View unpackReadView;

  private View packReadView;

  @UiThread
  public UnPackActivity_ViewBinding(UnPackActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(70538);
    AppMethodBeat.o(70538);
  }

  /**
   * @param source The view source
   */
  @UiThread
  public UnPackActivity_ViewBinding(final UnPackActivity target, View source) {
    AppMethodBeat.i(70541);
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout;
    // this view is both a bound field and the clickClose4 target.
    view = Utils.findRequiredView(source, R.id.unpack_main_layout, "field 'unpack_main_layout' and method 'clickClose4'");
    target.unpack_main_layout = view;
    this.unpackMainLayoutView = view;
    // The debouncing wrapper drops a repeat click arriving before the previous one has been
    // handled, so rapid taps reach the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(74675);
        target.clickClose4();
        AppMethodBeat.o(74675);
      }
    });
    // These views are only assigned to fields and get no listener here.
    target.unpack_layout =Utils.findRequiredView(source, R.id.unpack_layout, "field 'unpack_layout'");
    target.overdue_layout = Utils.findRequiredView(source, R.id.overdue_layout, "field 'overdue_layout'");
    target.unpack_who = Utils.findRequiredViewAsType(source, R.id.unpack_who, "field 'unpack_who'", ImageView.class);
    target.unpack_name = Utils.findRequiredViewAsType(source, R.id.unpack_name, "field 'unpack_name'", TextView.class);
    target.unpack_type = Utils.findRequiredViewAsType(source, R.id.unpack_type, "field 'unpack_type'", ImageView.class);
    target.unpack_greeting = Utils.findRequiredViewAsType(source, R.id.unpack_greeting, "field 'unpack_greeting'", TextView.class);
    target.pack_layout = Utils.findRequiredView(source, R.id.pack_layout, "field 'pack_layout'");
    target.pack_who = Utils.findRequiredViewAsType(source, R.id.pack_who, "field 'pack_who'", ImageView.class);
    target.overdue_who = Utils.findRequiredViewAsType(source, R.id.overdue_who, "field 'overdue_who'", ImageView.class);
    target.pack_name = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'pack_name'", TextView.class);
    target.overdue_name = Utils.findRequiredViewAsType(source, R.id.overdue_name, "field 'overdue_name'", TextView.class);
    target.pack_message = Utils.findRequiredViewAsType(source, R.id.pack_message, "field 'pack_message'", TextView.class);
    // Click-only views: kept in this binding's own fields, never in the activity.
    view = Utils.findRequiredView(source, R.id.unpack_close, "method 'clickClose1'");
    this.unpackCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(76946);
        target.clickClose1();
        AppMethodBeat.o(76946);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack_close, "method 'clickClose2'");
    this.packCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(72420);
        target.clickClose2();
        AppMethodBeat.o(72420);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_close, "method 'clickClose3'");
    this.overdueCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(71038);
        target.clickClose3();
        AppMethodBeat.o(71038);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpack_sticker, "method 'clickSticker'");
    this.unpackStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(71559);
        target.clickSticker();
        AppMethodBeat.o(71559);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpack_read, "method 'clickUnPackRead'");
    this.unpackReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(74819);
        target.clickUnPackRead();
        AppMethodBeat.o(74819);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack_read, "method 'clickPackRead'");
    this.packReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppMethodBeat.i(78289);
        target.clickPackRead();
        AppMethodBeat.o(78289);
      }
    });
    // Resolved from the source view's resources rather than the activity's.
    target.lm_luckymoney = source.getContext().getResources().getString(R.string.lm_luckymoney);
    AppMethodBeat.o(70541);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(70544);
    UnPackActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(70544);
      throw exception;
    }
    // Cleared before the field resets, so any later call takes the throwing branch above.
    this.target = null;

    target.unpack_main_layout = null;
    target.unpack_layout = null;
    target.overdue_layout = null;
    target.unpack_who = null;
    target.unpack_name = null;
    target.unpack_type = null;
    target.unpack_greeting = null;
    target.pack_layout = null;
    target.pack_who = null;
    target.overdue_who = null;
    target.pack_name = null;
    target.overdue_name = null;
    target.pack_message = null;

    // Each listener is set back to null before the view reference is dropped, so the views keep no
    // reference to the activity through these handlers.
    unpackMainLayoutView.setOnClickListener(null);
    unpackMainLayoutView = null;
    unpackCloseView.setOnClickListener(null);
    unpackCloseView = null;
    packCloseView.setOnClickListener(null);
    packCloseView = null;
    overdueCloseView.setOnClickListener(null);
    overdueCloseView = null;
    unpackStickerView.setOnClickListener(null);
    unpackStickerView = null;
    unpackReadView.setOnClickListener(null);
    unpackReadView = null;
    packReadView.setOnClickListener(null);
    packReadView = null;
    AppMethodBeat.o(70544);
  }
}
