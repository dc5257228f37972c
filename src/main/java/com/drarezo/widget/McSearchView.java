/*
 * Builds a search bar in code: a horizontal row with a rounded grey box, holding a search icon, a
 * single-line text field and a clear button, followed by a cancel text button. A flag set through
 * setInputEnable decides whether the field accepts typing or the box acts as one button that
 * forwards clicks to this view's own listener. The same flag, together with whether the field has
 * text, decides whether the clear button shows. Clear and cancel taps are passed to optional
 * listeners.
 */
package com.drarezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * A search bar: a rounded box with a search icon, the text field and a clear button, and a cancel
 * button after the box. Until input is enabled the box only takes clicks (for example to open a
 * search screen), and the view's own click listener receives them.
 */
public class McSearchView extends LinearLayout {
    private final EditText editText;
    private final ImageView clearButton;
    private final TextView cancelButton;
    private final LinearLayout box;
    /**
     * Starts false; the constructor ends by applying it, and afterTextChanged reads it to keep the
     * clear button hidden while input is off.
     */
    private boolean inputEnable;
    private OnCancelListener onCancelListener;
    private OnClearListener onClearListener;

    public McSearchView(Context context) {
        this(context, null);
    }

    public McSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(210030);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 8 dp base unit in pixels; the bar uses twice this horizontally and once vertically.
        int padding = dp(8);
        // Default padding is applied only when attributes gave no left or top padding, so padding
        // set in XML there is kept.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            setPadding(padding * 2, padding, padding * 2, padding);
        }

        // Built before editText and clearButton because both are added into it; with weight 1 it
        // takes all the width the cancel button leaves.
        box = new LinearLayout(context);
        // the bar's label: a tap on it starts the input where input is enabled
        box.setId(com.branoro.connect.R.id.search_bar_label);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, 0, padding, 0);
        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(Color.rgb(0xf2, 0xf3, 0xf5));
        boxBackground.setCornerRadius(dp(4));
        box.setBackground(boxBackground);
        box.setMinimumHeight(dp(36));

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        box.addView(icon, new LayoutParams(dp(20), dp(20)));

        editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setPadding(padding, 0, padding, 0);
        editText.setHint(android.R.string.search_go);
        // Zero width with weight 1 lets the field fill the box width left over after the two 20 dp
        // icons.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        box.addView(editText, editParams);

        clearButton = new ImageView(context);
        clearButton.setId(android.R.id.closeButton);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden until the field has text while input is enabled.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button again; the
                // clear listener runs after that.
                editText.setText(null);
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
            }
        });
        box.addView(clearButton, new LayoutParams(dp(20), dp(20)));
        addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        cancelButton = new TextView(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelButton.setPadding(padding * 2, padding, 0, padding);
        // Hidden until a caller turns it on with showCancelButton.
        cancelButton.setVisibility(GONE);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(v);
                }
            }
        });
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Evaluated again on every edit, including setText from code, so the button shows
                // only when input is enabled and the text is non-empty.
                clearButton.setVisibility(inputEnable && !TextUtils.isEmpty(s) ? VISIBLE : GONE);
            }
        });
        // Applies the disabled state, so a new bar starts as a single clickable button with click
        // forwarding installed.
        setInputEnable(false);
        AppMethodBeat.o(210030);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * With input enabled the text field takes focus and typing; without, the whole bar is one
     * button.
     */
    public void setInputEnable(boolean enable) {
        this.inputEnable = enable;
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
        // Turning clickable off with input disabled is undone by setOnClickListener below, which
        // makes the field clickable again so its taps can be forwarded.
        editText.setClickable(enable);
        editText.setLongClickable(enable);
        if (!enable) {
            // Clicks on the box reach this view's own click listener.
            OnClickListener forward = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick runs this view's OnClickListener and its accessibility
                    // handling, so callers register one listener on the bar.
                    performClick();
                }
            };
            editText.setOnClickListener(forward);
            box.setOnClickListener(forward);
        } else {
            // With no listener the focused field handles its own taps, for example to place the
            // cursor.
            editText.setOnClickListener(null);
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focuses the field and then asks for the keyboard; SHOW_IMPLICIT means the
                    // request is not forced.
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
        // Recomputed here because toggling input does not change the text, so afterTextChanged
        // does not run.
        clearButton.setVisibility(enable && !TextUtils.isEmpty(editText.getText()) ? VISIBLE : GONE);
    }

    public boolean isInputEnable() {
        return inputEnable;
    }

    public void showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    private int dp(float value) {
        // Converts with the current display metrics and truncates, so 8 dp at density 2.75 gives
        // 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnCancelListener {
        /**
         * Receives the cancel button view that was tapped.
         */
        void onCancel(View view);
    }

    public interface OnClearListener {
        void onClear();
    }
}
