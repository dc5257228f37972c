/*
 * Binds a layout rooted at a LinearLayout to typed fields for its action views, a DrawView, two
 * ImageViews, a RelativeLayout container and a RadioGroup with five RadioButtons. Both inflate
 * overloads lead to bind, which looks up each required child by id in a fixed order. It builds the
 * binding only when all of them are found; otherwise it throws a NullPointerException naming the
 * first missing id. The root is the only view not looked up, and it fills both rootView and
 * activityDraw. Each method brackets its work with AppMethodBeat.i and a matching AppMethodBeat.o
 * carrying the same number, called before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.branoro.web.camera.widget.sketchpad.DrawView;

public final class PHybirdActivityAppAfterEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionFinish;

  @NonNull
  public final ImageView actionUndo;

  @NonNull
  public final ImageButton actionbarBack;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout activityDraw;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ImageView ivOriginPic;

  @NonNull
  public final ImageView ivPalettePaint;

  @NonNull
  public final RelativeLayout outCssPaintContainer;

  @NonNull
  public final RadioButton paletteBlue;

  @NonNull
  public final RadioButton paletteGreen;

  @NonNull
  public final RadioButton paletteOrange;

  @NonNull
  public final RadioButton paletteRed;

  @NonNull
  public final RadioButton paletteYellow;

  @NonNull
  public final RadioGroup rgPalette;

  private PHybirdActivityAppAfterEffectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionFinish, @NonNull ImageView actionUndo,
      @NonNull ImageButton actionbarBack, @NonNull LinearLayout activityDraw,
      @NonNull DrawView drawView, @NonNull ImageView ivOriginPic, @NonNull ImageView ivPalettePaint,
      @NonNull RelativeLayout outCssPaintContainer, @NonNull RadioButton paletteBlue,
      @NonNull RadioButton paletteGreen, @NonNull RadioButton paletteOrange,
      @NonNull RadioButton paletteRed, @NonNull RadioButton paletteYellow,
      @NonNull RadioGroup rgPalette) {
    this.rootView = rootView;
    this.actionFinish = actionFinish;
    this.actionUndo = actionUndo;
    this.actionbarBack = actionbarBack;
    this.activityDraw = activityDraw;
    this.drawView = drawView;
    this.ivOriginPic = ivOriginPic;
    this.ivPalettePaint = ivPalettePaint;
    this.outCssPaintContainer = outCssPaintContainer;
    this.paletteBlue = paletteBlue;
    this.paletteGreen = paletteGreen;
    this.paletteOrange = paletteOrange;
    this.paletteRed = paletteRed;
    this.paletteYellow = paletteYellow;
    this.rgPalette = rgPalette;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout as getTypedRoot, widened to View because the ViewBinding
    // interface requires it.
    AppMethodBeat.i(88165);
    LinearLayout linearLayout = getTypedRoot();
    AppMethodBeat.o(88165);
    return linearLayout;
  }

  @NonNull
  public LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static PHybirdActivityAppAfterEffectBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(88162);
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a parent.
    PHybirdActivityAppAfterEffectBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(88162);
    return bind;
  }

  @NonNull
  public static PHybirdActivityAppAfterEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(88163);
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. Attachment happens only in the branch below, when it is asked
    // for. With attachToParent true, parent must be non-null, or addView throws before the binding
    // is created.
    View root = inflater.inflate(R.layout.p_hybird_activity_app_after_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PHybirdActivityAppAfterEffectBinding bind = bind(root);
    AppMethodBeat.o(88163);
    return bind;
  }

  @NonNull
  public static PHybirdActivityAppAfterEffectBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(88164);

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before its lookup, so on a break id holds the id that returned null.
    // For example, if action_finish is present and action_undo is missing, the message names
    // action_undo and the later ids are never checked.
    missingId: {
      id = R.id.action_finish;
      TextView actionFinish = rootView.findViewById(R.id.action_finish);
      if (actionFinish == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageView actionUndo = rootView.findViewById(R.id.action_undo);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      ImageButton actionbarBack = rootView.findViewById(R.id.actionbar_back);
      if (actionbarBack == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id is left unchanged. A root that is not a
      // LinearLayout fails here with a ClassCastException instead of the missing-view exception.
      LinearLayout activityDraw = (LinearLayout) rootView;

      id = R.id.draw_view;
      DrawView drawView = rootView.findViewById(R.id.draw_view);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.iv_origin_pic;
      ImageView ivOriginPic = rootView.findViewById(R.id.iv_origin_pic);
      if (ivOriginPic == null) {
        break missingId;
      }

      id = R.id.iv_palette_paint;
      ImageView ivPalettePaint = rootView.findViewById(R.id.iv_palette_paint);
      if (ivPalettePaint == null) {
        break missingId;
      }

      id = R.id.out_css_paint_container;
      RelativeLayout outCssPaintContainer = rootView.findViewById(R.id.out_css_paint_container);
      if (outCssPaintContainer == null) {
        break missingId;
      }

      id = R.id.palette_blue;
      RadioButton paletteBlue = rootView.findViewById(R.id.palette_blue);
      if (paletteBlue == null) {
        break missingId;
      }

      id = R.id.palette_green;
      RadioButton paletteGreen = rootView.findViewById(R.id.palette_green);
      if (paletteGreen == null) {
        break missingId;
      }

      id = R.id.palette_orange;
      RadioButton paletteOrange = rootView.findViewById(R.id.palette_orange);
      if (paletteOrange == null) {
        break missingId;
      }

      id = R.id.palette_red;
      RadioButton paletteRed = rootView.findViewById(R.id.palette_red);
      if (paletteRed == null) {
        break missingId;
      }

      id = R.id.palette_yellow;
      RadioButton paletteYellow = rootView.findViewById(R.id.palette_yellow);
      if (paletteYellow == null) {
        break missingId;
      }

      id = R.id.rg_palette;
      RadioGroup rgPalette = rootView.findViewById(R.id.rg_palette);
      if (rgPalette == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups found a view, and rootView is cast again
      // for the typed root field.
      PHybirdActivityAppAfterEffectBinding pHybirdActivityAppAfterEffectBinding = new PHybirdActivityAppAfterEffectBinding((LinearLayout) rootView, actionFinish, actionUndo, actionbarBack, activityDraw, drawView, ivOriginPic, ivPalettePaint, outCssPaintContainer, paletteBlue, paletteGreen, paletteOrange, paletteRed, paletteYellow, rgPalette);
      AppMethodBeat.o(88164);
      return pHybirdActivityAppAfterEffectBinding;
    }
    // getResourceName turns the recorded numeric id into its full resource name, so the exception
    // names the absent view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(88164);
    throw e;
  }
}
