/*
 * Read-only text view that turns emoji in its text into spans through EmojiconHandler.addEmojis,
 * either in its setText override or in setTextWithWidth, which also ellipsizes the spanned text to
 * a width. The emoji size comes from the emojiconSize attribute or defaults to the text size, and
 * the text size is read once in init. Each path copies the incoming text into a
 * SpannableStringBuilder before adding spans.
 */
package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class EmojiconTextView extends AppCompatTextView {

    private int mEmojiconSize;
    private int mEmojiconTextSize;
    private int mTextStart = 0;
    private int mTextLength = -1;
    private boolean mUseSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
        AppMethodBeat.i(29664);
        init(null);
        AppMethodBeat.o(29664);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(29665);
        init(attrs);
        AppMethodBeat.o(29665);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        AppMethodBeat.i(29666);
        init(attrs);
        AppMethodBeat.o(29666);
    }

    private void init(AttributeSet attrs) {
        AppMethodBeat.i(29667);
        mEmojiconTextSize = (int) getTextSize();

        TypedArray a;
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.recycle();
        }

        // The one-argument setText routes to the overridden setText below, so text given during
        // superclass construction is re-spanned with the sizes read here.
        setText(getText());
        AppMethodBeat.o(29667);
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        AppMethodBeat.i(29672);
        mEmojiconSize = pixels;
        // super.setText with one argument still dispatches to the two-argument override, so the
        // current text is re-spanned with the new size.
        super.setText(getText());
        AppMethodBeat.o(29672);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        AppMethodBeat.i(29670);
        // Null or empty text is passed to super unchanged.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            final Context cxt = getContext();
            EmojiconHandler.addEmojis(cxt, builder, mEmojiconSize, mEmojiconTextSize, mTextStart, mTextLength, mUseSystemDefault, mEmojiconSize == mEmojiconTextSize);
            text = builder;
        }
        super.setText(text, type);
        AppMethodBeat.o(29670);
    }


    public void setTextWithWidth(CharSequence txt, int availableWidth) {
        AppMethodBeat.i(29669);
        if (TextUtils.isEmpty(txt)) {
            super.setText(txt);
            AppMethodBeat.o(29669);
            return;
        }
        if (availableWidth < 0) {
            // A negative width means the content width is used, e.g. a measured width of 300 with
            // 16 px padding on each side gives 268; before the view is measured, getMeasuredWidth
            // returns 0.
            availableWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        final Context cxt = getContext();
        EmojiconHandler.addEmojis(cxt, builder, mEmojiconSize, mEmojiconTextSize, mTextStart, mTextLength, mUseSystemDefault, mEmojiconSize == mEmojiconTextSize);

        // Spans are added first, and the spanned builder is what gets ellipsized with the view's
        // paint and ellipsize mode.
        final CharSequence ellipDes = TextUtils.ellipsize(builder, getPaint(), availableWidth, getEllipsize());
        // Calls the superclass two-argument setText directly, bypassing the override, so the
        // spanned and ellipsized text is not processed a second time.
        super.setText(ellipDes, BufferType.SPANNABLE);
        AppMethodBeat.o(29669);
    }


    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only stored; it is used by the next setText, setTextWithWidth or setEmojiconSize call.
        mUseSystemDefault = useSystemDefault;
    }
}
