/*
 * Keeps an array of texts and the index of the one shown; setTexts shows the first without
 * animation and next() advances with a fade.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Shows a list of texts one at a time; {@link #next()} slides the next one in, round and round.
 */
public class AdvTextSwitcher extends TextSwitcher {
    private CharSequence[] texts = new CharSequence[0];
    /**
     * -1 while there are no texts, otherwise the position in texts of the text on screen.
     */
    private int index = -1;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void setTexts(CharSequence[] texts) {
        this.texts = texts == null ? new CharSequence[0] : texts;
        index = -1;
        if (this.texts.length > 0) {
            index = 0;
            // setCurrentText swaps the text without running the fade animations.
            setCurrentText(this.texts[0]);
        }
    }

    public void next() {
        if (texts.length == 0) {
            return;
        }
        // Wraps to the start: with three texts, index 2 becomes 0. The first next() after setTexts
        // shows texts[1].
        index = (index + 1) % texts.length;
        setText(texts[index]);
    }

    public int getCurrentIndex() {
        return index;
    }
}
