/*
 * Registers a component whose host view is a black TextView with text size 30. Its "tel" property
 * turns the given number into a tappable tel: link.
 */
package com.drarezo.weex.compontent;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class RichTextCompontent extends WXComponent {

    public RichTextCompontent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected TextView initComponentHostView(@NonNull Context context) {
        TextView textView = new TextView(context);
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        textView.setTextSize(30);
        textView.setTextColor(Color.BLACK);
        return textView;
    }


    @WXComponentProp(name = "tel")
    public void setTel(String phone) {
        // phone must not be null, because the SpannableString constructor and phone.length() would
        // throw.
        SpannableString ss = new SpannableString(phone);
        // The span covers the whole text. Exclusive bounds keep text inserted at either edge
        // outside the link.
        ss.setSpan(new URLSpan("tel:" + phone), 0, phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cast holds because initComponentHostView always creates a TextView.
        TextView textView = (TextView) getHostView();
        textView.setText(ss);
        // Without LinkMovementMethod, taps never reach the URLSpan and the link does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
