/*
 * Text sticker whose content is a 24 sp TextView; the IMGText given to setText is kept, and its
 * colour follows setColor.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drarezo.pictureprocess.core.IMGText;

/**
 * A text sticker: its words in its colour.
 */
public class IMGStickerTextView extends IMGStickerView {
    /**
     * Assigned in onCreateContentView, which the parent constructor calls before this class's
     * fields are initialized; giving this field an initializer would reset it to null afterwards.
     */
    private TextView textView;
    private IMGText text;

    public IMGStickerTextView(Context context) {
        this(context, null, 0);
    }

    public IMGStickerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGStickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(Context context) {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return textView;
    }

    public IMGText getText() {
        return text;
    }

    /**
     * text must not be null.
     */
    public void setText(IMGText text) {
        this.text = text;
        textView.setText(text.getText());
        textView.setTextColor(text.getColor());
    }

    @Override
    public int getColor() {
        // Before setText, the colour is whatever the TextView currently draws in.
        return text != null ? text.getColor() : textView.getCurrentTextColor();
    }

    @Override
    public void setColor(int color) {
        if (text != null) {
            text.setColor(color);
        }
        textView.setTextColor(color);
    }
}
