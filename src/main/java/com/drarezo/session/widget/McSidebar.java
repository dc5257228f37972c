/*
 * Draws a vertical strip of index letters and turns the finger position into a letter choice.
 * setLetter stores the letters and sizes the view at 20dp per letter. onDraw splits that height
 * evenly, paints each letter, and circles the chosen one. dispatchTouchEvent maps the touch y to a
 * slot, reports each newly entered letter to the listener and shows it in the optional dialog text
 * view. The chosen index is shared between touch handling and drawing.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarezo.util.SizeUtils;
import com.branoro.news.R;
import com.branoro.widget.Sidebar;

public class McSidebar extends View {

    public McSidebar(Context context) {
        super(context);
    }

    public McSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint mPaint = new Paint();
    /**
     * Empty until setLetter is called; while empty, touches are swallowed without effect and
     * nothing is drawn.
     */
    private String[] letter = new String[]{};
    /**
     * Index of the highlighted slot, or -1 for none. After a drag past either end it can hold an
     * out-of-range slot, which highlights nothing.
     */
    private int choose = -1;
    private TextView mDialog;
    /**
     * Set only by setLetter, as the pixel value of 20dp times the letter count.
     */
    private int height;// 获取当前控件的高度
    private int singleHeight;// 获取每一个字母的高度
    private Rect rect = new Rect();


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letter.length > 0) {
            final int action = event.getAction();
            final int oldChoose = choose;
            final float y = event.getY();
            // Scales y into a slot index, and the cast truncates toward zero. With 10 letters over
            // 400px, y=130 gives 3.25, which is slot 3, and y=-20 gives -0.5, which also lands on
            // slot 0.
            final int c = (int) (y / height * letter.length);

            switch (action) {
                // Lifting the finger, or a cancelled gesture, hides the dialog but keeps choose, so
                // the last letter stays highlighted.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    invalidate();
                    if (mDialog != null) {
                        mDialog.setVisibility(INVISIBLE);
                    }
                    break;
                default:
                    // The listener and dialog fire on a new touch or when the slot changes, so
                    // sliding within one letter reports it once. An out-of-range slot is still
                    // stored, so re-entering the strip reports again.
                    if (c != oldChoose || action == MotionEvent.ACTION_DOWN) {
                        if (c >= 0 && c < letter.length) {
                            if (null != onTouchingChangedListener) {
                                onTouchingChangedListener.onTouchingChanged(letter[c]);
                            }
                            if (mDialog != null) {
                                mDialog.setText(letter[c]);
                                mDialog.setVisibility(VISIBLE);
                            }
                        }
                        choose = c;
                        invalidate();
                    }
                    break;
            }
        }
        // Always consumes the event, even with no letters, so touches never reach views behind the
        // strip.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letter.length > 0) {
            // Equal slots; height is the letter count times 20dp, so each slot is 20dp tall.
            singleHeight = height / letter.length;
        } else {
            singleHeight = height;
        }
        int mColorBlue = getResources().getColor(R.color.blue);
        float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

        if (letter.length > 0) {
            for (int i = 0; i < letter.length; i++) {
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mPaint.setAntiAlias(true);
                mPaint.setColor(0xff7b7b7b);
                mPaint.setTextSize(mTextSize);
                // Measures the first character only, so each letter string must hold at least one
                // character.
                mPaint.getTextBounds(letter[i], 0, 1, rect);
                // rect.height() minus rect.bottom equals -rect.top, the distance from the baseline
                // up to the glyph top.
                int indexHeight = rect.height() - rect.bottom;
                float xPosition = (getWidth() - mPaint.measureText(letter[i])) / 2;
                // Baseline that centers the glyph box in its slot: slot middle minus half the
                // glyph height gives the glyph top, and adding -rect.top moves down to the
                // baseline.
                float yPosition = (singleHeight * i) + singleHeight / 2 - rect.height() / 2 + indexHeight;

                if (choose != -1 && choose == i) {
                    mPaint.setColor(mColorBlue);
                    mPaint.setFakeBoldText(true);
                    // The circle's diameter equals the slot height and it is centered
                    // horizontally; the letter is then drawn white over it.
                    canvas.drawCircle(getWidth() / 2, singleHeight * i + singleHeight / 2, singleHeight / 2, mPaint);

                    mPaint.setColor(Color.WHITE);
                }

                canvas.drawText(letter[i], xPosition, yPosition, mPaint);
                // Clears color, size and fake bold, so the next letter starts from the values set
                // at the top of the loop.
                mPaint.reset();
            }
        }
    }

    public void setDialog(TextView dialog) {
        this.mDialog = dialog;
    }

    public void setLetter(@NonNull String... letter) {
        this.letter = letter;
        // Needs existing layout params, so the view must already have params, e.g. from its
        // parent. The view is resized to fit the letters exactly.
        height = SizeUtils.dp2px(getContext(), 20) * letter.length;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * Receives the letter each time the finger enters a new slot.
     */
    private Sidebar.OnTouchingChangedListener onTouchingChangedListener;

    public void setOnTouchingChangedListener(Sidebar.OnTouchingChangedListener onTouchingChangedListener) {
        this.onTouchingChangedListener = onTouchingChangedListener;
    }

    public interface OnTouchingChangedListener {
        void onTouchingChanged(String touchIndex);
    }

}
