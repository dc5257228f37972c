/*
 * Applies a given Typeface to text, faking any bold or italic the surrounding paint requests but
 * the typeface itself lacks. Drawing and measuring both pass through the same helper, so measured
 * widths match drawn text. A null typeface leaves the paint untouched. Unparcelling is not
 * supported, because a Typeface cannot be written to a Parcel.
 */
package com.drarezo.widget.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 使用指定Typeface的TypefaceSpan，字体本身不含的粗体/斜体样式通过画笔模拟
 */
public class McCustomTypefaceSpan extends TypefaceSpan {

    public static final Parcelable.Creator<McCustomTypefaceSpan> CREATOR;

    @Nullable
    private final Typeface newType;

    static {
        AppMethodBeat.i(13880);
        CREATOR = new Parcelable.Creator<McCustomTypefaceSpan>() {
            @Override
            public McCustomTypefaceSpan createFromParcel(Parcel source) {
                AppMethodBeat.i(8895);
                // Typeface无法序列化，不支持从Parcel恢复
                McCustomTypefaceSpan span = null;
                AppMethodBeat.o(8895);
                // Always yields null rather than a span, so a span sent through a Parcel does not
                // come back.
                return span;
            }

            @Override
            public McCustomTypefaceSpan[] newArray(int size) {
                AppMethodBeat.i(8894);
                McCustomTypefaceSpan[] spans = new McCustomTypefaceSpan[size];
                AppMethodBeat.o(8894);
                return spans;
            }
        };
        AppMethodBeat.o(13880);
    }

    public McCustomTypefaceSpan(String family, @Nullable Typeface type) {
        super(family);
        newType = type;
    }

    private static void applyCustomTypeFace(Paint paint, @Nullable Typeface customType) {
        AppMethodBeat.i(13877);
        if (customType == null) {
            AppMethodBeat.o(13877);
            return;
        }
        Typeface currentTypeface = paint.getTypeface();
        int currentStyle = (currentTypeface == null) ? Typeface.NORMAL : currentTypeface.getStyle();
        // Style bits wanted by the paint but missing from the custom face: paint BOLD_ITALIC (3)
        // with a BOLD (1) face gives 3 & ~1 = 2, so only italic is faked.
        int tofake = currentStyle & ~customType.getStyle();
        if ((tofake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((tofake & Typeface.ITALIC) != 0) {
            // Italic is imitated by skewing the glyphs horizontally, since the face has no slanted
            // style.
            paint.setTextSkewX(-0.25f);
        }

        // The typeface is set after the fake flags, which stay on the paint alongside it.
        paint.setTypeface(customType);
        AppMethodBeat.o(13877);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        AppMethodBeat.i(13878);
        applyCustomTypeFace(ds, newType);
        AppMethodBeat.o(13878);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        AppMethodBeat.i(13879);
        applyCustomTypeFace(paint, newType);
        AppMethodBeat.o(13879);
    }
}
