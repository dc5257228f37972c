package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns face codes in a text (e.g. "[Smile]") into image spans of the face.
 */
public final class EmojiconHandler {

    /**
     * The longest face code, brackets included; longer bracket pairs are never looked up.
     */
    private static final int MAX_CODE_LENGTH = 16;

    private static Map<String, QQFace> sFaces;

    private EmojiconHandler() {
    }

    private static synchronized QQFace getFace(String code) {
        if (sFaces == null) {
            sFaces = new HashMap<>();
            for (Emoticon emoticon : Normal.DATA) {
                if (emoticon instanceof QQFace) {
                    sFaces.put(emoticon.value(), (QQFace) emoticon);
                }
            }
        }
        return sFaces.get(code);
    }

    /**
     * Replaces the face codes in text[index, index + length) (length -1: to the end) with spans of
     * emojiSize pixels. Spans this handler set before in that range are removed first, so the call
     * can run after every edit. With useSystemDefault the text keeps its plain codes. alignBaseline:
     * the face sits on the baseline like a letter (when it is as large as the text), else at the
     * bottom of the line.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int index, int length,
                                 boolean useSystemDefault, boolean alignBaseline) {
        AppMethodBeat.i(240001);
        int textLength = text.length();
        int textLengthToProcess = length < 0 || index + length > textLength ? textLength : index + length;
        int start = Math.max(0, index);

        EmojiconSpan[] oldSpans = text.getSpans(start, textLengthToProcess, EmojiconSpan.class);
        for (EmojiconSpan oldSpan : oldSpans) {
            text.removeSpan(oldSpan);
        }
        if (useSystemDefault) {
            AppMethodBeat.o(240001);
            return;
        }
        int i = start;
        while (i < textLengthToProcess) {
            int consumed = 1;
            if (text.charAt(i) == '[') {
                int end = -1;
                for (int j = i + 1; j < textLengthToProcess && j - i < MAX_CODE_LENGTH; j++) {
                    char c = text.charAt(j);
                    if (c == ']') {
                        end = j;
                        break;
                    }
                    if (c == '[') {
                        break;
                    }
                }
                if (end > 0) {
                    QQFace face = getFace(text.subSequence(i, end + 1).toString());
                    if (face != null) {
                        text.setSpan(new EmojiconSpan(context, face.res(), emojiSize, alignBaseline), i, end + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        consumed = end + 1 - i;
                    }
                }
            }
            i += consumed;
        }
        AppMethodBeat.o(240001);
    }

    /**
     * A face of the normal set: its code and its drawable.
     */
    public static class QQFace implements Emoticon, Serializable {

        private final String code;
        @DrawableRes
        private final int res;

        public QQFace(String code, @DrawableRes int res) {
            this.code = code;
            this.res = res;
        }

        @Override
        public int res() {
            return res;
        }

        @Override
        public String value() {
            return code;
        }

        @Override
        public InputStream getInputStream(Context context) {
            return context.getResources().openRawResource(res);
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public String getRenderId() {
            return code;
        }
    }

    /**
     * An image span drawing a face drawable at a fixed square size.
     */
    static class EmojiconSpan extends DynamicDrawableSpan {

        private final Context context;
        private final int resourceId;
        private final int size;
        private Drawable drawable;

        EmojiconSpan(Context context, int resourceId, int size, boolean alignBaseline) {
            super(alignBaseline ? ALIGN_BASELINE : ALIGN_BOTTOM);
            this.context = context;
            this.resourceId = resourceId;
            this.size = size;
        }

        @Override
        public Drawable getDrawable() {
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, resourceId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                }
            }
            return drawable;
        }
    }
}
