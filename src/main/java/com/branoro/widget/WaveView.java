/*
 * An ImageView whose background bitmap tiles horizontally. Any BitmapDrawable passed to
 * setBackgroundDrawable gets REPEAT as its X tile mode before ImageView stores it, and other
 * drawables pass through unchanged.
 */
package com.branoro.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.branoro.agent.trace.core.AppMethodBeat;

public class WaveView extends ImageView {

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context) {
        super(context);
    }

    /**
     * This constructor's four-argument super form is only available from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        AppMethodBeat.i(77122);
        // Only the X tile mode is changed; the drawable's Y tile mode is left as it was.
        if (background instanceof BitmapDrawable) {
            BitmapDrawable dr = (BitmapDrawable) background;
            dr.setTileModeX(Shader.TileMode.REPEAT);
        }
        super.setBackgroundDrawable(background);
        AppMethodBeat.o(77122);
    }

}
