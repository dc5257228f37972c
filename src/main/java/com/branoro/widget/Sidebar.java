/*
 * Draws a column of strings in the top three quarters of the view, each centred in an equal-height
 * cell, and turns touches into selection changes. A touch maps its y coordinate to a cell index.
 * It reports that cell's string to the listener and shows it in an optional popup TextView, and a
 * release hides the popup. The selected index is shared by touch handling, setLetter and onDraw,
 * which paints that cell white on a theme-coloured circle.
 */
package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branoro.news.R;

public class Sidebar extends View {

    /**
     * 触摸字母改变事件
     */
    public interface OnTouchingChangedListener {
        /**
         * Called with the string under the finger each time the touched cell changes, and again on
         * every new press.
         */
        void onTouchingChanged(String string);
    }

    private Paint mPaint = new Paint();
    private String[] letters = new String[0];
    /**
     * Index of the highlighted cell, or -1 for none; it is kept after the finger lifts, so the
     * highlight stays.
     */
    private int choose = -1;
    private TextView mDialog;
    private OnTouchingChangedListener onTouchingChangedListener;
    private Rect rect = new Rect();

    /**
     * Bar height and per-cell height in pixels, set in onDraw; touch mapping reads height from the
     * last draw.
     */
    private int height;
    private int singleHeight;

    public Sidebar(Context context) {
        super(context);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.length > 0) {
            // 触摸动作
            final int action = event.getAction();

            // 上次触摸字母index，滑动中新触摸字母与上次字母相同则不触发点击事件
            final int oldChoose = choose;

            // Scales y against the bar height to get a cell index: with height 600 and 26 strings,
            // y = 300 gives 13. A touch below the bar gives an index of letters.length or more.
            final int newChoose = (int) ((event.getY() / height) * letters.length);
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    invalidate();
                    if (mDialog != null) {
                        mDialog.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    // 新按下或触摸字母与上次字母不同，且新字母index小于字母数组时定位新字母
                    if (newChoose != oldChoose || action == MotionEvent.ACTION_DOWN) {
                        if (newChoose >= 0 && newChoose < letters.length) {
                            if (onTouchingChangedListener != null) {
                                onTouchingChangedListener.onTouchingChanged(letters[newChoose]);
                            }
                            if (mDialog != null) {
                                mDialog.setText(letters[newChoose]);
                                mDialog.setVisibility(View.VISIBLE);
                            }
                        }
                        // choose is stored even when it is out of range, so no cell is highlighted
                        // and a later return into the bar fires the listener again.
                        choose = newChoose;
                        invalidate();
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * 绘制右侧字母栏
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 字母栏高度
        final int paddingTop = this.getMeasuredHeight() * 3 / 4;

        // With a measured height of 800 px and 26 strings, the bar is 600 px and each cell is 600
        // / 26 = 23 px by integer division.
        height = paddingTop;
        if (letters.length > 0)
            singleHeight = height / letters.length;
        else {
            singleHeight = height;
        }

        final int colorTheme = getResources().getColor(R.color.blue);
        final int normalColor = 0xff7b7b7b;

        final float fontSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        12, getResources().getDisplayMetrics());

        if (letters.length > 0) {
            for (int i = 0; i < letters.length; i++) {
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mPaint.setAntiAlias(true);

                mPaint.setColor(normalColor);

                mPaint.setTextSize(fontSize);
                mPaint.getTextBounds(letters[i], 0, 1, rect);
                // Equals -rect.top, the distance from the baseline up to the glyph top; the bounds
                // come from the first character only.
                int offset = rect.height() - rect.bottom;

                // x坐标等于中间-字符串宽度的一半.
                float xPos = (getWidth() - mPaint.measureText(letters[i])) / 2;
                // Puts the glyph top half its height above the cell centre, so the glyph is
                // vertically centred in cell i.
                float yPos = singleHeight * i + singleHeight / 2 - rect.height() / 2 + offset;

                // 选中的状态
                if (choose != -1 && choose == i) {
                    mPaint.setColor(colorTheme);
                    mPaint.setFakeBoldText(true);

                    // The circle's diameter equals the cell height, and the text is then drawn
                    // white over it.
                    canvas.drawCircle(getWidth() / 2, singleHeight * i + singleHeight / 2,
                            singleHeight / 2, mPaint);

                    mPaint.setColor(Color.WHITE);
                }

                canvas.drawText(letters[i], xPos, yPos, mPaint);
                // reset clears the colour and fake bold used for the selected cell, which is why
                // typeface, antialiasing, colour and size are set again on each pass.
                mPaint.reset();// 重置画笔
            }
        }

    }

    /**
     * 弹出提示框，展示选中的字母
     *
     * @param mDialog 提示框
     */
    public void setDialog(TextView mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * 设置选中的字母
     *
     * @param letter
     */
    public void setLetter(String letter) {
        // Null or empty input, or an empty array, changes nothing; a string not in the array keeps
        // the current selection but still redraws.
        if (!TextUtils.isEmpty(letter) && letters != null && letters.length > 0) {
            for (int i = 0; i < letters.length; i++) {
                if (TextUtils.equals(letter, letters[i])) {
                    choose = i;
                    break;
                }
            }
            invalidate();
        }
    }

    public void setLetters(String[] letters) {
        // Keeps the given array; choose is not reset, so an old index may now highlight a
        // different string or none.
        this.letters = letters;
        invalidate();
    }

    /**
     * 设置触摸字母改变事件
     *
     * @param onTouchingChangedListener
     */
    public void setOnTouchingChangedListener(
            OnTouchingChangedListener onTouchingChangedListener) {
        this.onTouchingChangedListener = onTouchingChangedListener;
    }

}
