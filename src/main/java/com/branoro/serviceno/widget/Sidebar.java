/*
 * Draws a vertical column of strings, one per equal slot across the top three quarters of the
 * view, and highlights the slot under the finger. onDraw computes the `height` and `singleHeight`
 * fields, and dispatchTouchEvent then reads `height`, so touch mapping depends on at least one
 * draw having run. While a finger moves, each change of index reports the slot's string to the
 * listener and shows it in the optional dialog TextView. Lifting or cancelling the touch clears
 * the highlight and hides the dialog.
 */
package com.branoro.serviceno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public class Sidebar extends View {
    /**
     * Index of the highlighted slot, or -1 when nothing is touched.
     */
    private int choose;// 选中
    private Paint mPaint;
    private TextView mDialog;
    private String[] letter;
    private OnTouchingChangedListener onTouchingChangedListener;
    /**
     * Pixel height of one slot, computed by integer division in onDraw.
     */
    private int singleHeight;
    /**
     * Drawable column height, set in onDraw and reused by dispatchTouchEvent to turn a touch Y
     * into an index.
     */
    private int height;

    public Sidebar(Context context) {
        super(context);
        AppMethodBeat.i(81220);
        mPaint = new Paint();
        letter = new String[0];
        choose = -1;
        AppMethodBeat.o(81220);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(81223);
        mPaint = new Paint();
        letter = new String[0];
        choose = -1;
        AppMethodBeat.o(81223);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(81228);
        mPaint = new Paint();
        letter = new String[0];
        choose = -1;
        AppMethodBeat.o(81228);
    }

    /**
     * 重写这个方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(81235);
        super.onDraw(canvas);
        // Only three quarters of the measured height is used, for example 800 px gives 600, and 26
        // letters then give slots of 23 px.
        height = getMeasuredHeight() * 3 / 4;

        if (letter.length > 0) {
            // With no letters, the zero divisor is avoided by giving the single slot the whole
            // height.
            singleHeight = (height) / letter.length;
        } else {
            singleHeight = height;
        }

        int hintTextColor = getResources().getColor(R.color.blue);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        if (letter.length > 0) {
            for (int i = 0; i < letter.length; i++) {
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.GRAY);
                mPaint.setTextSize(textSize);

                // 选中的状态
                if (choose != -1) {
                    if (choose == i) {
                        mPaint.setColor(hintTextColor);
                        mPaint.setFakeBoldText(true);
                    }
                }
                float xPos = (getWidth() - mPaint.measureText(letter[i])) / 2;
                // The baseline sits at the bottom of slot i, so the first string is drawn at y =
                // singleHeight rather than at 0.
                float yPos = singleHeight * i + singleHeight;
                canvas.drawText(letter[i], xPos, yPos, mPaint);
                // The loop header does not restore fake bold, so without this reset the highlight
                // styling would carry over to later strings.
                mPaint.reset();// 重置画笔
            }
        }

        AppMethodBeat.o(81235);
    }

    public void setDialog(TextView mDialog) {
        this.mDialog = mDialog;
    }

    public void setLetter(String[] letter) {
        AppMethodBeat.i(81214);
        // The array must be non-null, because both onDraw and dispatchTouchEvent read its length.
        this.letter = letter;
        invalidate();
        AppMethodBeat.o(81214);
    }

    /*
     * 重写触摸时间
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AppMethodBeat.i(81241);

        if (letter.length > 0) {
            final int action = event.getAction();
            final float y = event.getY();// 点击Y坐标
            final int oldChoose = choose;// 点击前的位置
            // Proportional mapping from Y to an index, for example y = 300, height = 600 and 26
            // letters give 13. A touch below the drawn area yields an index at or past the end.
            final int c = (int) (y / height * letter.length);// 点击区域占数组的位数

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();// 画布刷新（调用onDraw
                if (mDialog != null) {
                    mDialog.setVisibility(View.INVISIBLE);
                }
            } else {
                setBackgroundColor(Color.TRANSPARENT);
                // Acting only when the index changes makes the listener fire once per slot
                // entered, not on every move event.
                if (oldChoose != c) {
                    if (c >= 0 && c < letter.length) {
                        if (onTouchingChangedListener != null) {
                            onTouchingChangedListener.onTouchingChanged(letter[c]);
                        }
                        if (mDialog != null) {
                            mDialog.setText(letter[c]);
                            mDialog.setVisibility(View.VISIBLE);
                        }
                    }
                    // The index is stored even when out of range, so nothing is highlighted there
                    // and repeated moves in that area fire nothing.
                    choose = c;
                    invalidate();
                }
            }
        }
        AppMethodBeat.o(81241);
        // Every event is consumed, even when there are no letters, so parents never receive
        // touches over this view.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingChangedListener the OnTouchingChangedListener listener to set
     */
    public void setOnTouchingChangedListener(OnTouchingChangedListener onTouchingChangedListener) {
        this.onTouchingChangedListener = onTouchingChangedListener;
    }

    /**
     * 接口
     *
     */
    public interface OnTouchingChangedListener {

        /**
         * Receives the string of the slot the finger has just moved onto.
         */
        public void onTouchingChanged(String s);

    }

}
