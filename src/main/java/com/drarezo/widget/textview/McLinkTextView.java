package com.drarezo.widget.textview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.drarezo.widget.McLinkMovementMethod;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * A text view that turns web addresses, e-mail addresses and phone numbers in its text into
 * links. A tap on a link goes through {@link McLinkMovementMethod}; a tap elsewhere and a long
 * press stay the view's own.
 */
public class McLinkTextView extends AppCompatTextView {

    public McLinkTextView(Context context) {
        this(context, null);
    }

    public McLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public McLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(McLinkMovementMethod.getInstance());
        // The movement method makes the view focusable; a tap outside a link must still reach the
        // row that holds it.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public void setLinkColor(@ColorInt int color) {
        setLinkTextColor(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        AppMethodBeat.i(210040);
        if (!TextUtils.isEmpty(text)) {
            Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
            // Linkify keeps spans already in the text (emoji and the like).
            Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            text = spannable;
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
        AppMethodBeat.o(210040);
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }
}
