/*
 * Builds a rounded white dialog entirely in code, with an image, a title, an optional message and
 * up to two side-by-side buttons for starting or simulating navigation. Each button reports
 * through one DialogClickListener: start passes 1 and simulate passes 0, and cancel, e.g. from the
 * back key, also passes 1 after closing. Texts must be set before the dialog is first shown,
 * because onCreate reads them once to build the views.
 */
package com.velsanix.foundation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class  NavModeDialog extends Dialog{

	
	
	/**
	 * A class rather than an interface, so callers override OnClick; the default dismisses the
	 * dialog whatever ret is.
	 */
	public static class DialogClickListener {
		
		public void OnClick(NavModeDialog dialog, int ret) {
			AppMethodBeat.i(7051);
			dialog.dismiss();
			AppMethodBeat.o(7051);
		}
	}

	/**
	 * Fixed ids given to the generated views; they are plain small integers, not resource ids.
	 */
	protected int layoutId = 1;
	protected int titleId = 2;
	protected int messageId = 3;
	protected int dividerId = 4;
	protected int simulateId = 5;
	protected int startId = 6;

	/**
	 * The constructor replaces these three defaults with its arguments.
	 */
	private String title = "请选择导航模式";
	private String simulateText = "模拟导航";
	private String startText = "开始导航";
	private String message = "";
	private Context context;
	private View.OnClickListener cancelClickListener;
	private View.OnClickListener okClickListener;
	
	/**
	 * Package-private so SimulateClickListener and StartClickListener can read it.
	 */
	DialogClickListener listener = null;

	/**
	 * alternate becomes the simulate button text and ok the start button text; a null or empty ok
	 * leaves out the start button.
	 */
	public NavModeDialog(Context context, String title, String alternate, String ok,DialogClickListener listener){
		super(context);
		this.context = context;
		this.listener = listener;
		this.title = title;
		this.simulateText = alternate;
		this.startText = ok;
	}

	/**
	 * onCreate decides whether to add the message view, so this must be called before the first
	 * show.
	 */
	public void setMessage(String message){
		AppMethodBeat.i(7069);
		hglog.d(this.title,message,simulateText,startText);
		this.message = message;
		AppMethodBeat.o(7069);
	}

	public void setSimulateText(String alternateText){
		this.simulateText = alternateText;
	}

	@Override
	public void cancel(){
		AppMethodBeat.i(7072);
		// The dialog closes first, then the listener gets 1, the same code as the start button.
		super.cancel();
		if (listener != null){
			listener.OnClick(this,1);
		}
		AppMethodBeat.o(7072);
	}

	public void setStartText(String okText){
		this.startText = okText;
	}

	@Override
	public void dismiss(){
		AppMethodBeat.i(7073);
		super.dismiss();
		AppMethodBeat.o(7073);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppMethodBeat.i(7070);
		// Taps outside are ignored, but the back key still goes through cancel.
		setCanceledOnTouchOutside(false);
		    super.onCreate(savedInstanceState);

		// A transparent window background lets the rounded corners of the shape below show instead
		// of a rectangular window.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		LinearLayout dialogView = new LinearLayout(this.context);
		dialogView.setId(layoutId);
		dialogView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		GradientDrawable shape = new GradientDrawable();
		int radius = UiUtils.dpToPx(15);
		// Eight values are the x and y radius of each of the four corners.
		shape.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
		shape.setColor(Color.parseColor("#FFFFFF"));
		dialogView.setBackground(shape);

		dialogView.setOrientation(LinearLayout.VERTICAL);

		ImageView iv = new ImageView(this.context);
		iv.setImageBitmap(BitmapLoader.getInstance().getBitmap("bulb_2x.png"));
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(80));
		ivParams.setMargins(0,dpToPx(20),0,0);
		ivParams.gravity = Gravity.CENTER_HORIZONTAL;
		dialogView.addView(iv, ivParams);

		TextView titleView = new TextView(this.context);
		titleView.setId(titleId);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(title);
		titleView.setTextColor(Color.GRAY);
		titleView.setTextSize(20);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(dpToPx(30), dpToPx(10), dpToPx(30), dpToPx(15));
		titleParams.gravity = Gravity.CENTER_HORIZONTAL;
		dialogView.addView(titleView, titleParams);

		hglog.d(this.title,message, simulateText,startText);
		// The message view is added only when hgutils.isEmpty(message) is false.
		if (!hgutils.isEmpty(message)){
			TextView messageView = new TextView(this.context);
			messageView.setGravity(Gravity.CENTER);
			messageView.setText(message);
			messageView.setTextColor(Color.GRAY);
			messageView.setTextSize(16);
			LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			messageParams.setMargins(dpToPx(30), dpToPx(10), dpToPx(30), dpToPx(15));
			messageParams.gravity = Gravity.CENTER_HORIZONTAL;
			dialogView.addView(messageView, messageParams);
		}

		View v = new View(this.context);
		v.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(270), 1));
		v.setBackgroundColor(Color.parseColor("#000000"));
		// INVISIBLE rather than GONE keeps its 1px height, so it still spaces the buttons from the
		// text above.
		v.setVisibility(View.INVISIBLE);
		dialogView.addView(v);

		LinearLayout buttonLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpToPx(40));
		buttonLayoutParams.setMargins(0,0,0,dpToPx(10));
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		dialogView.addView(buttonLayout);

		TextView btn1 = new TextView(this.context);
		btn1.setId(startId);
		btn1.setGravity(Gravity.CENTER);
		btn1.setText(startText);
		btn1.setTextSize(16);
		btn1.setTextColor(Color.BLACK);
		btn1.setOnClickListener(new StartClickListener(NavModeDialog.this, NavModeDialog.this));

		GradientDrawable bn1Shape = new GradientDrawable();
		// radius is now 20dp and is reused for the simulate button's corners below.
		radius = UiUtils.dpToPx(20);
		bn1Shape.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
		bn1Shape.setStroke(2,Color.parseColor("#249DDD"));
		btn1.setBackground(bn1Shape);
		LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);// (width, height, weight)

		okParams.setMargins(dpToPx(20),0,dpToPx(5),0);
		btn1.setLayoutParams(okParams);
		// The start button is added only with a non-null, non-empty text.
		if ((startText != null) && (startText.length() > 0)){
			buttonLayout.addView(btn1);
		}

		TextView btn2 = new TextView(this.context);
		btn2.setId(simulateId);
		btn2.setGravity(Gravity.CENTER);
		btn2.setText(simulateText);
		btn2.setTextColor(UiUtils.colorWhite);
		btn2.setTextSize(16);
		btn2.setOnClickListener(new SimulateClickListener(NavModeDialog.this, NavModeDialog.this));
		GradientDrawable btn2Drawable = new GradientDrawable();

		btn2Drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
		btn2Drawable.setColor(Color.parseColor("#249DDD"));
		btn2.setBackground(btn2Drawable);

		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		// With a start button beside it, the simulate button takes a 5dp inner margin; alone, it
		// gets 20dp on both sides like the outer edges.
		if ((startText != null) && (startText.length() > 0)) {
			cancelParams.setMargins(dpToPx(5), 0, dpToPx(20), 0);
		}else{
		cancelParams.setMargins(dpToPx(20), 0, dpToPx(20), 0);
	}

		btn2.setLayoutParams(cancelParams);
		// Equal weights of 1 make two visible buttons share the row evenly.
		if (!hgutils.isEmpty(simulateText)) {
			buttonLayout.addView(btn2);
		}

		// With neither button text set, the whole dialog body gets a PositionClickListener
		// instead.
		if (hgutils.isEmpty(simulateText) && hgutils.isEmpty(startText)){
			dialogView.setOnClickListener(new PositionClickListener(NavModeDialog.this, NavModeDialog.this));
		}
		// requestWindowFeature must come before setContentView, since Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogView);

		AppMethodBeat.o(7070);
	}

	public void setTitle(String title){
		this.title = title;
	}

	/**
	 * Passes i unchanged to the listener, if one is set.
	 */
	public void onButtonClick(int i){
		AppMethodBeat.i(7071);
		if (listener != null){
			listener.OnClick(this,i);
		}
		AppMethodBeat.o(7071);
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel; e.g. 15dp at density 2.75 is
	 * 41.25, giving 41.
	 */
	public int dpToPx(int dp) {
		AppMethodBeat.i(7074);
		float density = this.context.getResources().getDisplayMetrics().density;
		int px = (int) (dp * density + 0.5f);
		AppMethodBeat.o(7074);
		return px;
	}
}
