/*
 * Editable text field that re-applies emoji spans through EmojiconHandler.addEmojis whenever its
 * text changes, editing the Editable in place. The emoji size comes from the emojiconSize XML
 * attribute or defaults to the text size, and the text size is read once at construction.
 * setEmojiconSize changes the emoji size and re-spans at once.
 */
package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class EmojiconEditText extends AppCompatEditText {

    private int mEmojiconSize;
    private int mEmojiconTextSize;
    private int mTextStart = 0;
    private int mTextLength = -1;
    private boolean mUseSystemDefault = false;

    public EmojiconEditText(Context context) {
        super(context);

        AppMethodBeat.i(26481);
        // This constructor skips init, so both sizes are just the current text size and the
        // existing text is not re-spanned here.
        mEmojiconSize = (int) getTextSize();
        mEmojiconTextSize = (int) getTextSize();
        AppMethodBeat.o(26481);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.i(26482);
        init(attrs);
        AppMethodBeat.o(26482);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        AppMethodBeat.i(26483);
        init(attrs);
        AppMethodBeat.o(26483);
    }

    private void init(AttributeSet attrs) {
        AppMethodBeat.i(26484);
        mEmojiconTextSize = (int) getTextSize();

        TypedArray a;
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            // getDimension returns pixels and falls back to the current text size when the
            // attribute is absent.
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.recycle();
        }

        // Fields are assigned only after the superclass constructor returns, so setting the text
        // again makes onTextChanged run updateText with the sizes just read.
        setText(getText());
        AppMethodBeat.o(26484);
    }

    private void updateText() {
        AppMethodBeat.i(26488);
        final Context cxt = getContext();
        Editable text = getText();
        // The last argument is true only when the emoji size equals the text size, as when no
        // emojiconSize attribute was given.
        EmojiconHandler.addEmojis(cxt, text, mEmojiconSize, mEmojiconTextSize, mTextStart, mTextLength, mUseSystemDefault, mEmojiconSize == mEmojiconTextSize);
        AppMethodBeat.o(26488);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        AppMethodBeat.i(26486);
        updateText();
        AppMethodBeat.o(26486);
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        AppMethodBeat.i(26490);
        mEmojiconSize = pixels;
        updateText();
        AppMethodBeat.o(26490);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only stored; the text already shown is re-spanned with it on the next text change or
        // setEmojiconSize call.
        mUseSystemDefault = useSystemDefault;
    }
}
