/*
 * An image view that works as a checkable box with two looks. By default it shows the drawable
 * given by its style. After setCountable(true) it shows a state list whose checked and selected
 * entries are a round badge holding a count. The checked value lives in mChecked and reaches the
 * drawable through onCreateDrawableState. setChecked(boolean, boolean) is the one place that value
 * changes: it refreshes the drawable, notifies the listener and, when asked, plays a scale bounce.
 * Clicks toggle the box unless enableToggleOnClick(false) has been called.
 */
package com.drarezo.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.animation.DecelerateInterpolator;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.drarezo.drawable.TextDrawable;
import com.drarezo.ui.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class McCheckBox extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;
    /**
     * This is true only after setCountable(true), which is also what builds textDrawable, so
     * setCheckedNum can rely on textDrawable in countable mode.
     */
    private boolean mCountable;

    private OnCheckChangeListener mOnCheckChangeListener;
    private boolean enableToggleOnClick;
    /**
     * The badge is rebuilt each time countable mode is turned on, so its text starts empty until
     * setCheckedNum sets a number.
     */
    private TextDrawable textDrawable;
    private Drawable singleCheckDrawable;

    public McCheckBox(Context context) {
        this(context, null);
    }

    public McCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wrapping the context with the widget style makes that style's attributes, such as the
        // image source, apply even when no style attribute is passed.
        super(new ContextThemeWrapper(context, R.style.MCUI_Widget_McCheckBox), attrs, defStyleAttr);
        AppMethodBeat.i(12925);
        enableToggleOnClick = true;
        setClickable(true);
        // This is read after the superclass has applied the styled image. It is the plain check
        // drawable restored when countable mode is turned off, and its size sets the badge's size.
        singleCheckDrawable=getDrawable();
        AppMethodBeat.o(12925);
    }

    private Drawable createBackgroundDrawable() {
        AppMethodBeat.i(12934);
        StateListDrawable drawable = new StateListDrawable();
        Rect bounds = new Rect(0, 0, singleCheckDrawable.getIntrinsicWidth(), singleCheckDrawable.getIntrinsicHeight());
        drawable.setBounds(bounds);

        // The round badge has a white border of width 4 and white text on colour A06, and it is
        // sized to match the plain check drawable.
        textDrawable = TextDrawable.builder()
                .beginConfig()
                .withBorder(4,Color.WHITE)
                .textColor(Color.WHITE)
                .width(singleCheckDrawable.getIntrinsicWidth()).height(singleCheckDrawable.getIntrinsicHeight())
                .endConfig()
                .round()
                .build("", ContextCompat.getColor(getContext(), R.color.A06));
        // Selected and checked both show the badge and come before disabled, so a checked disabled
        // box still shows its count; the empty set added last is the unchecked look.
        drawable.addState(new int[]{android.R.attr.state_selected}, textDrawable);
        drawable.addState(new int[]{android.R.attr.state_checked}, textDrawable);
        Drawable disableDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mc_ui_ic_disable);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

        Drawable checkBoxDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mc_ui_ic_uncheck);
        drawable.addState(new int[]{}, checkBoxDrawable);

        AppMethodBeat.o(12934);
        return drawable;
    }

    public void enableToggleOnClick(boolean enableToggleOnClick) {
        this.enableToggleOnClick = enableToggleOnClick;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.i(12931);
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked; without
        // it the checked state would not fit in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        AppMethodBeat.o(12931);
        return drawableState;
    }

    @Override
    public boolean performClick() {
        AppMethodBeat.i(12926);
        // Toggling before super.performClick means click listeners already see the new checked
        // state.
        if (enableToggleOnClick) {
            toggle();
        }
        boolean performClick = super.performClick();
        AppMethodBeat.o(12926);
        return performClick;
    }

    @Override
    public void setChecked(boolean checked) {
        AppMethodBeat.i(12927);
        // The plain setChecked, and so toggle and clicks too, always animates when the box becomes
        // checked.
        setChecked(checked, true);
        AppMethodBeat.o(12927);
    }

    public void setCheckedNum(int checkedNum) {
        AppMethodBeat.i(12929);
        // Outside countable mode the number only decides checked or not: 0 or less unchecks, and
        // anything above checks.
        if (!mCountable) {
            setChecked(checkedNum > 0);
            AppMethodBeat.o(12929);
            return;
        }
        if (checkedNum < 1) {
            setChecked(false);
            AppMethodBeat.o(12929);
            return;
        }
        textDrawable.setText(String.valueOf(checkedNum));
        // If the box is already checked, its drawable state does not change and setChecked would
        // do nothing, so invalidate redraws the new text instead. For example, going from 2 to 3
        // while checked only invalidates, while going from 0 to 3 checks the box and animates.
        if (isChecked()) {
            invalidate();
        } else {
            setChecked(true);
        }
        AppMethodBeat.o(12929);
    }

    public void setCountable(boolean countable) {
        AppMethodBeat.i(12932);
        // Only a real change swaps drawables, so repeated calls keep the existing badge and its
        // text.
        if (mCountable != countable) {
            mCountable = countable;
            if (countable) {
                setImageDrawable(createBackgroundDrawable());
            } else {
                setImageDrawable(singleCheckDrawable);
            }
        }
        AppMethodBeat.o(12932);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public void toggle() {
        AppMethodBeat.i(12930);
        setChecked(!mChecked);
        AppMethodBeat.o(12930);
    }

    public void setChecked(boolean checked, boolean playCheckInAnim) {
        AppMethodBeat.i(12928);
        // Setting the same value does nothing: no refresh, no listener call and no animation.
        if (mChecked != checked) {
            mChecked = checked;
            // Refreshing first makes onCreateDrawableState run with the new value, so the listener
            // sees the view already in its new drawable state.
            refreshDrawableState();
            if (mOnCheckChangeListener != null) {
                mOnCheckChangeListener.onCheckChange(this, checked);
            }
            if (checked && playCheckInAnim) {
                // The box starts at 0.8, grows to 1.0, overshoots to 1.2 and settles at 1.0 on
                // both axes together over 300 ms, slowing toward the end.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f, 1.2f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f, 1.2f, 1.0f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                animatorSet.start();
            }
        }
        AppMethodBeat.o(12928);
    }

    /**
     * This is called only when the checked value actually changes, after the drawable state has
     * been updated.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(McCheckBox checkBox, boolean isChecked);
    }
}
