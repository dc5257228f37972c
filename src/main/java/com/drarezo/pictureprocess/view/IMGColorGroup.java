/*
 * Radio group whose children are color radios, translating between the checked button and a color
 * value in both directions.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 颜色
 */
public class IMGColorGroup extends RadioGroup {


    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        AppMethodBeat.i(98799);
        // With nothing checked the checked id matches no view, so the lookup yields null and -1 is
        // returned.
        IMGColorRadio imgColorRadio = (IMGColorRadio) findViewById(getCheckedRadioButtonId());
        if (imgColorRadio != null) {
            int color = imgColorRadio.getColor();
            AppMethodBeat.o(98799);
            return color;
        }
        AppMethodBeat.o(98799);
        return -1;
    }

    public void setCheckColor(int color) {
        AppMethodBeat.i(98802);
        int count = getChildCount();
        // Each child is cast, so every child must be a color radio; only the first equal color
        // gets checked, and an unmatched color leaves the current check as it was.
        for (int i = 0; i < count; i++) {
            IMGColorRadio imgColorRadio = (IMGColorRadio) getChildAt(i);
            if (imgColorRadio.getColor() == color) {    // 选中当前颜色
                imgColorRadio.setChecked(true);
                break;
            }
        }
        AppMethodBeat.o(98802);
    }
}
