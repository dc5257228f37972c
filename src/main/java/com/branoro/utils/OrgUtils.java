/*
 * Builds display text for organization users. Names may be hidden for restricted appkeys or merged
 * with the English name. Subtitles join the chosen user fields into one TextView, which is hidden
 * when there is nothing to show.
 */
package com.branoro.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarezo.aop.CustomAspect;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.model.OrganizationUser;

public class OrgUtils {

    /**
     * 获取名字
     * <p>
     * CustomAspect 判定 appkey 为受限用户时返回 "***"
     */
    public static String getShowName(@NonNull OrganizationUser user) {
        CustomAspect aspect = CustomAspect.aspectOf();
        // The restriction check runs first, so a restricted user never reaches the name formatting
        // below.
        if (CustomAspect.ajc$inlineAccessMethod$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$isMideaUser(aspect,
                user.getAppkey())) {
            return "***";
        }

        return getShowName(user.getCn(), user.getEn());
    }

    public static String getShowName(@NonNull String cn, String en) {
        // With merging on, cn "A" and en "B" give "A(B)"; an empty en always gives cn alone.
        if (BuildConfigHelper.fShowMergeLanguageName() && !TextUtils.isEmpty(en)) {
            return cn + "(" + en + ")";
        }

        return cn;
    }

    /**
     * 展示Subtitle
     */
    public static void setShowSubtitle(TextView textView, OrganizationUser user) {
        // By default the subtitle shows only the position name.
        setShowSubtitle(textView, user, DisplayField.PositionName);
    }

    private final static String DIVIDER = " - ";

    /**
     * 按指定字段（部门，职位，邮箱）拼接显示Subtitle，为空时隐藏
     */
    public static void setShowSubtitle(TextView textView, OrganizationUser user, DisplayField... displayFields) {
        // A null user hides the view rather than leaving old text visible.
        if (user == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder();

        // Fields are used in the order given; duplicates are appended twice, and None matches no
        // case, so it adds nothing.
        for (DisplayField displayField : displayFields) {
            CharSequence tmp = null;

            switch (displayField) {
                case Email:
                    tmp = user.getMail();
                    break;
                case PositionName:
                    tmp = user.getPositionname();
                    break;
                case DepartmentName:
                    tmp = user.getDepartmentname();
                    break;
            }

            if (!TextUtils.isEmpty(tmp)) {
                // The divider only goes between non-empty values: position "Engineer", an empty
                // department and department "Sales" give "Engineer - Sales".
                if (sb.length() > 0) {
                    sb.append(DIVIDER);
                }

                sb.append(tmp);
            }
        }

        // An empty or null field list, or all-empty values, also hides the view.
        if (TextUtils.isEmpty(sb)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(sb.toString());
        }
    }

    public enum DisplayField {
        None,
        PositionName,
        DepartmentName,
        Email,
    }
}
