/*
 * Re-applies face spans to a TextView's text after each edit; the before-change and on-change
 * callbacks are empty.
 */
package com.drarezo.sticker.emojicon;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Puts face spans into a plain TextView's text after each change, at the text's size.
 */
public class EmojixTextWatcher implements TextWatcher {

    private final TextView textView;

    public EmojixTextWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int textSize = (int) textView.getTextSize();
        // Index 0 with length -1 rescans the whole text. The face size equals the text size in
        // pixels, truncated to int.
        EmojiconHandler.addEmojis(textView.getContext(), s, textSize, textSize, 0, -1, false, true);
    }
}
