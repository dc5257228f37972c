/*
 * Checks that EmojiconHandler.addEmojis turns bracketed face codes in editable text into
 * DynamicDrawableSpan images and leaves unknown codes as plain text. It also checks that a second
 * run replaces the earlier spans instead of stacking new ones on top. The same builder goes
 * through all three calls, so each assertion depends on the spans the previous call left behind.
 */
package com.drarezo.sticker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.drarezo.sticker.emojicon.EmojiconHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Stickers and faces: face codes typed into a text are drawn as faces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void faceCodesBecomeImageSpansAndOtherTextStays() {
        // "[NoSuchFace]" sits right against "[Heart]", so an unknown code must not stop the known
        // one after it from matching.
        SpannableStringBuilder text = new SpannableStringBuilder("hi [Smile] and [NoSuchFace][Heart]");
        // The seventh argument is false here; the later call with true is the one that takes every
        // span away.
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, false, true);

        DynamicDrawableSpan[] spans = text.getSpans(0, text.length(), DynamicDrawableSpan.class);
        // Two spans: one for [Smile] and one for [Heart]. [NoSuchFace] gets none.
        assertEquals(2, spans.length);
        // Assumes getSpans returns the spans in text order, so spans[0] is the earlier code.
        assertEquals("[Smile]", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("[Heart]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // Run again after an edit: old spans are replaced, not doubled; the system-default mode
        // leaves plain codes.
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, false, true);
        assertEquals(2, text.getSpans(0, text.length(), DynamicDrawableSpan.class).length);
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, true, true);
        assertEquals(0, text.getSpans(0, text.length(), DynamicDrawableSpan.class).length);
    }
}
