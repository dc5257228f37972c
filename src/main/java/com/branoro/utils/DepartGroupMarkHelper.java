/*
 * Builds a small rounded-rectangle badge that shows the department-group label string, and places
 * it to the right of a TextView's text. Both setDepartMark overloads call getGroupMarkDrawable, so
 * each call makes a new drawable. The two-argument form also removes the badge when its flag is
 * false.
 */
package com.branoro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarezo.drawable.TextDrawable;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;

public class DepartGroupMarkHelper {

    /**
     * Height is 18dp and font size is 12sp, both converted for the given context's density. The
     * label, text colour and background colour come from app resources, and 5 is passed as the
     * corner value of the rounded rectangle.
     */
    public static Drawable getGroupMarkDrawable(Context context) {
        AppMethodBeat.i(32708);
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(0)
                .height(SizeUtils.dp2px(context, 18.0F))
                .textColor(ContextCompat.getColor(context, R.color.p_contact_depart_group_mart_text))
                .fontSize(ScreenUtil.sp2px(context, 12.0F))
                .endConfig()
                .buildRoundRect(context.getString(R.string.p_contacts_depart_group_mark), ContextCompat.getColor(context, R.color.p_contact_depart_group_mart_bg), 5);

        AppMethodBeat.o(32708);
        return drawable;
    }


    public static void setDepartMark(TextView textView) {
        AppMethodBeat.i(32710);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getGroupMarkDrawable(textView.getContext()), null);
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(textView.getContext(), 3.0F));
        AppMethodBeat.o(32710);
    }


    public static void setDepartMark(TextView textView, boolean isDeptGroup) {
        AppMethodBeat.i(32711);
        if (isDeptGroup) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getGroupMarkDrawable(textView.getContext()), null);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(textView.getContext(), 3.0F));
        } else {
            // Replaces all four compound drawables, not just the right one, and sets the gap back
            // to zero, so a view marked earlier shows no badge and no leftover padding.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        }
        AppMethodBeat.o(32711);
    }
}
