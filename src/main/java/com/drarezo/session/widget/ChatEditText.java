/*
 * Emoji-capable edit text whose height can be capped; a cap set through setMaxHeight replaces the
 * parent's height constraint in onMeasure.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ChatEditText extends EmojiconEditText {

    private int mMaxHeight = -1;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(126025);
        // With a cap of 300 the spec becomes AT_MOST 300 even if the parent offered EXACTLY 500;
        // the default -1 passes the parent's spec through.
        super.onMeasure(widthMeasureSpec, mMaxHeight > -1 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
        AppMethodBeat.o(126025);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Only stores the cap, which takes effect on the next measure pass.
        this.mMaxHeight = maxHeight;
    }
}
