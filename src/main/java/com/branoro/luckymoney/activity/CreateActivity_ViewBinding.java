/*
 * Connects a CreateActivity to its layout. The two-argument constructor resolves every required
 * view by id under the given root and stores it in the activity. It wires four debounced click
 * listeners that forward to clickType1, clickType2, clickType3 and clickChoose, then fills
 * greeting arrays and label strings from resources. When the one-argument form is used, the root
 * is the window's decor view. unbind nulls the view fields and removes the four listeners; it may
 * run once, as a second call finds target null and throws.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  /**
   * Raw views that carry click listeners, held only so unbind can detach them.
   */
  private View type1Click;
  private View type2Click;
  private View type3Click;
  private View greetingChooseClick;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // Delegates first as Java requires, so all bindings complete before these trace calls.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(77437);
    AppMethodBeat.o(77437);
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    AppMethodBeat.i(77447);
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every view listed here must
    // exist in the inflated hierarchy; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.quantity_layout, "field 'quantity_layout'");
    target.quantity_layout = view;
    target.quantity_tv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantity_tv'", TextView.class);
    target.quantity_et = Utils.findRequiredViewAsType(source, R.id.quantity_et, "field 'quantity_et'", EditText.class);
    target.quantity_tips_tv = Utils.findRequiredViewAsType(source, R.id.quantity_tips_tv, "field 'quantity_tips_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.total_et = Utils.findRequiredViewAsType(source, R.id.total_et, "field 'total_et'", EditText.class);
    target.total_iv = Utils.findRequiredViewAsType(source, R.id.total_iv, "field 'total_iv'", ImageView.class);
    target.total_tips_tv = Utils.findRequiredViewAsType(source, R.id.total_tips_tv, "field 'total_tips_tv'", TextView.class);
    target.greeting_et = Utils.findRequiredViewAsType(source, R.id.greeting_et, "field 'greeting_et'", EditText.class);
    target.sum_tv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sum_tv'", TextView.class);
    target.summit_btn = Utils.findRequiredViewAsType(source, R.id.summit_btn, "field 'summit_btn'", Button.class);
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
    target.change_layout = view;
    // One lookup serves both the type1_tv field and its clickType1 handler; the description names
    // both so a missing view reports both uses. The same pattern repeats for type2_tv and
    // type3_tv.
    view = Utils.findRequiredView(source, R.id.type1_tv, "field 'type1_tv' and method 'clickType1'");
    target.type1_tv = Utils.castView(view, R.id.type1_tv, "field 'type1_tv'", TextView.class);
    type1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(72310);
        target.clickType1();
        AppMethodBeat.o(72310);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2_tv, "field 'type2_tv' and method 'clickType2'");
    target.type2_tv = Utils.castView(view, R.id.type2_tv, "field 'type2_tv'", TextView.class);
    type2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(70064);
        target.clickType2();
        AppMethodBeat.o(70064);
      }
    });
    view = Utils.findRequiredView(source, R.id.type3_tv, "field 'type3_tv' and method 'clickType3'");
    target.type3_tv = Utils.castView(view, R.id.type3_tv, "field 'type3_tv'", TextView.class);
    type3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(69724);
        target.clickType3();
        AppMethodBeat.o(69724);
      }
    });
    target.lm_create_sv = Utils.findRequiredViewAsType(source, R.id.lm_create_sv, "field 'lm_create_sv'", ScrollView.class);
    target.lm_create_ge_tv = Utils.findRequiredViewAsType(source, R.id.lm_create_ge_tv, "field 'lm_create_ge_tv'", TextView.class);
    target.lm_create_yuan_tv = Utils.findRequiredViewAsType(source, R.id.lm_create_yuan_tv, "field 'lm_create_yuan_tv'", TextView.class);
    // greeting_choose_tv has no field on the target; it is bound only for clickChoose, so
    // greetingChooseClick is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.greeting_choose_tv, "method 'clickChoose'");
    greetingChooseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(78162);
        target.clickChoose();
        AppMethodBeat.o(78162);
      }
    });
    // Arrays and strings are copied into the target at bind time; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_greeting_type_arr = res.getStringArray(R.array.lm_greeting_type_arr);
    target.lm_greeting_arr = res.getStringArray(R.array.lm_greeting_arr);
    target.lm_individual_amount = res.getString(R.string.lm_individual_amount);
    target.lm_total_money = res.getString(R.string.lm_total_money);
    target.lm_luckymoney = res.getString(R.string.lm_luckymoney);
    AppMethodBeat.o(77447);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(77452);
    CreateActivity target = this.target;
    if (target == null) {
          // Trace exit is recorded before the throw so the enter above stays paired.
          AppMethodBeat.o(77452);throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the activity drop its view references; greeting_choose_tv needs no
    // line here since the target has no field for it.
    target.quantity_layout = null;
    target.quantity_tv = null;
    target.quantity_et = null;
    target.quantity_tips_tv = null;
    target.total_tv = null;
    target.total_et = null;
    target.total_iv = null;
    target.total_tips_tv = null;
    target.greeting_et = null;
    target.sum_tv = null;
    target.summit_btn = null;
    target.error_tv = null;
    target.change_layout = null;
    target.type1_tv = null;
    target.type2_tv = null;
    target.type3_tv = null;
    target.lm_create_sv = null;
    target.lm_create_ge_tv = null;
    target.lm_create_yuan_tv = null;

    // Each listener is an anonymous class holding target, so detaching it breaks that reference
    // from the view tree.
    type1Click.setOnClickListener(null);
    type1Click = null;
    type2Click.setOnClickListener(null);
    type2Click = null;
    type3Click.setOnClickListener(null);
    type3Click = null;
    greetingChooseClick.setOnClickListener(null);
    greetingChooseClick = null;

          AppMethodBeat.o(77452);}
}
