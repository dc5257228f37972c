/*
 * Replaces LinkMovementMethod's tap handling for clickable spans in a TextView. On a press it
 * highlights the span under the finger and records the time; on release it acts only if the
 * release comes within CLICK_DELAY of that press. A URLSpan tap becomes an EventBus event chosen
 * by the URL's scheme, while other spans run their own onClick. The single instance from
 * getInstance serves every TextView that uses it, so lastClickTime is shared by all of them.
 */
package com.drarezo.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Link movement method that only fires a span click for a quick tap and
 * posts URL span clicks as EventBus events.
 *
 * @see #getInstance()
 */
public class McLinkMovementMethod extends LinkMovementMethod {
    private static McLinkMovementMethod sInstance;
    /**
     * Time of the last press on a span, compared on release.
     */
    private long lastClickTime;
    /**
     * Longest gap in milliseconds between press and release that still counts as a click; a press
     * at t and a release at t+600 trigger nothing.
     */
    private static final long CLICK_DELAY = 500L;
    private OnClickListener mOnClickListener;

    public static McLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new McLinkMovementMethod();
        }

        return sInstance;
    }

    /**
     * Posts web, mail and phone links of a URLSpan as events; other spans are clicked directly.
     *
     * @param clickableSpan the span that was tapped
     */
    private void hookSpanClick(ClickableSpan clickableSpan, View v){
        if(clickableSpan instanceof URLSpan){
            String url = ((URLSpan) clickableSpan).getURL();
            // The prefix checks are case-sensitive; a URL with any other scheme posts nothing and
            // does not call onClick.
            if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtsp://")){
                EventBus.getDefault().post(new OnWebLinkClickEvent(url));
            }else if(url.startsWith("mailto:")){
                EventBus.getDefault().post(new OnEmailClickEvent(url.replace("mailto:", "")));
            } else if(url.startsWith("tel:")){
                EventBus.getDefault().post(new OnPhoneClickEvent(url.replace("tel:", "")));
            }
        }else {
            clickableSpan.onClick(v);
        }
    }

    /**
     * EventBus delivers each event to subscribers registered for its class.
     */
    public static class OnPhoneClickEvent{
        private String phone;

        public OnPhoneClickEvent(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class OnEmailClickEvent{
        private String email;
        public OnEmailClickEvent(String email){
            this.email = email;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class OnWebLinkClickEvent{
        private String url;

        public OnWebLinkClickEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Turns the touch point into layout coordinates by removing the padding and adding the
            // text's scroll offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans that cover the offset; if there are several, the first one returned is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // only a quick tap counts as a click
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        hookSpanClick(link[0], widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Consumes the event whenever a span is under the finger, so super does not handle
                // the same tap again.
                return true;
            } else {
                // A touch outside every span clears a highlight left over from an earlier press.
                Selection.removeSelection(buffer);
            }
        }
        // Moves, cancels and touches that hit no span fall through to the default link handling.
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnClickListener {

        void onWebLinkClick(String url);

        void onEmailClicl(String email);

        void onPhoneClick(String phone);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }
}
