/*
 * Turns names in a chat input box into mention chips. Each mentioned name is covered by a span
 * that draws the name as a bitmap and carries the target's ids, so the text stays plain while the
 * ids travel with it. insert and insertAtAll put a name at the cursor and span it. replace and
 * replaceAtAll find names already in the text and span every occurrence, and getReminds reads the
 * per-person spans back. All methods work on the one EditText given to the constructor, and each
 * is bracketed by AppMethodBeat.i and .o calls with a matching number, with .o also called before
 * each early return.
 */
package com.branoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.widget.EditText;

import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class RemindHandler {

    private final EditText mEditor;

    public RemindHandler(EditText editor) {
        this.mEditor = editor;
    }

    /**
     * Collects the per-person spans over the whole text; RemindAllDynamicDrawableSpan is a
     * separate class, not a subclass, so those spans are not returned here.
     */
    public RemindDynamicDrawableSpan[] getReminds() {
        AppMethodBeat.i(34401);
        RemindDynamicDrawableSpan[] spans = mEditor.getText().getSpans(0, mEditor.length(), RemindDynamicDrawableSpan.class);
        AppMethodBeat.o(34401);
        return spans;
    }

    public void insert(String nickName, String uid, String appkey) {
        AppMethodBeat.i(34403);
        RemindDynamicDrawableSpan session = new RemindDynamicDrawableSpan(uid, appkey, nickName, mEditor.getContext());
        int start = mEditor.getSelectionStart();
        int end = mEditor.getSelectionEnd();
        Editable editable = mEditor.getEditableText();
        // 替换当前光标的位置的文字加上@到输入框里
        editable.replace(start, end, nickName);
        // 记录掉@的这个位置开始，终点，flag先不管，弄完后输入框编辑，所有的对象都会在按字符输入的时候更新位置，不用管。
        end = start + nickName.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge outside the span, so the
        // trailing space inserted next is not drawn as part of the chip.
        editable.setSpan(session, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // @对象后面补一个空格
        editable.insert(end, " ");
        AppMethodBeat.o(34403);
    }

    /**
     * Same steps as insert, but the span carries a display name and a JSON string instead of a uid
     * and appkey.
     */
    public void insertAtAll(String displayName,String userInfoJson) {
        AppMethodBeat.i(34404);
        RemindAllDynamicDrawableSpan span = new RemindAllDynamicDrawableSpan(displayName,userInfoJson,mEditor.getContext());
        int start = mEditor.getSelectionStart();
        int end = mEditor.getSelectionEnd();
        Editable editable = mEditor.getEditableText();
        editable.replace(start, end, displayName);
        end = start + displayName.length();
        editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.insert(end, " ");
        AppMethodBeat.o(34404);
    }

    /**
     * 编辑框内查找关键字出现的下标，这期间@A多次，@B多次的情况，需要遍历所有的。
     */
    public void replace(String nickName, String uid, String appkey) {
        AppMethodBeat.i(34405);
        // Scans left to right for non-overlapping matches, each search restarting at the end of
        // the previous match. setSpan changes no characters, so reading the text again each pass
        // keeps the indices valid. Each match gets a new span object, because setting the same
        // object again would move it rather than add a second range.
        int start = mEditor.getText().toString().indexOf(nickName);
        int end = -1;
        while (start != -1) {
            RemindDynamicDrawableSpan session = new RemindDynamicDrawableSpan(uid, appkey, nickName, mEditor.getContext());
            end = start + nickName.length();
            Editable editable = mEditor.getEditableText();
            MLog.i("mEditor.getText():" + mEditor.getText() + ",nickName:" + nickName + ",start:" + start + ",end:" + end);
            editable.setSpan(session, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = mEditor.getText().toString().indexOf(nickName, end);
        }
        AppMethodBeat.o(34405);
    }

    /**
     * Starts the recursive search at offset 0.
     */
    public void replaceAtAll(String nickName,String userInfoJson) {
        AppMethodBeat.i(34406);
        replaceAtAll(nickName, userInfoJson, 0);
        AppMethodBeat.o(34406);
    }

    /**
     * Spans the first match at or after start, then recurses from the end of that match, so
     * matches never overlap and the recursion depth equals the number of matches; it stops when
     * indexOf returns -1.
     */
    private void replaceAtAll(String nickName, String userInfoJson, int start) {
        AppMethodBeat.i(34407);
        int start1 = mEditor.getText().toString().indexOf(nickName,start);
        if (start1 == -1){
            AppMethodBeat.o(34407);
            return;
        }
        int end = start1 + nickName.length();
        RemindAllDynamicDrawableSpan session = new RemindAllDynamicDrawableSpan(nickName, userInfoJson, mEditor.getContext());
        Editable editable = mEditor.getEditableText();
        MLog.i("mEditor.getText():" + mEditor.getText() + ",displayName:" + nickName + ",start:" + start1 + ",end:" + end);
        editable.setSpan(session, start1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replaceAtAll(nickName, userInfoJson,end );
        AppMethodBeat.o(34407);
    }

    /**
     * Mention chip for one person: holds the uid, appkey and nickname and draws the nickname as an
     * image in place of the characters it covers.
     */
    public static class RemindDynamicDrawableSpan extends DynamicDrawableSpan {
        private Context context;

        private String uid;
        private String appkey;
        private String nickname;

        public String getAppkey() {
            return appkey;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public RemindDynamicDrawableSpan(String uid, String appkey, String nickname, Context context) {
            this.uid = uid;
            this.appkey = appkey;
            this.nickname = nickname;
            this.context = context;
        }

        /**
         * The DynamicDrawableSpan base asks for this drawable when it measures and draws the span;
         * the bounds are set to the bitmap's own size, which becomes the space the chip takes in
         * the line.
         */
        @Override
        public Drawable getDrawable() {
            AppMethodBeat.i(29736);
            Bitmap b = getNameBitmap();
            BitmapDrawable d = new BitmapDrawable(context.getResources(), b);
            d.setBounds(0, 0, b.getWidth(), b.getHeight());
            AppMethodBeat.o(29736);
            return d;
        }

        /**
         * Sizes the bitmap to the measured text width plus padding on both sides, and to the ink
         * height of the text plus padding above and below, where padding is 2dp in pixels. The
         * text size is the chat font size dimension minus one pixel.
         */
        private Bitmap getNameBitmap() {
            AppMethodBeat.i(29739);
            // 文字大小
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setTextSize(context.getResources().getDimension(R.dimen.chat_font_size) - 1);
            Rect bounds = new Rect();
            p.getTextBounds(nickname, 0, nickname.length(), bounds);
            int padding = SizeUtils.dp2px(context, 2.0f);
            int w = (int) p.measureText(nickname);
            Bitmap bm = Bitmap.createBitmap(w + padding * 2, bounds.height() + padding * 2, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            // 背景透明
            c.drawColor(Color.TRANSPARENT);
            Paint bgp = new Paint();
            bgp.setColor(0);
            //绘制背景
            c.drawRect(1, 0, bounds.right + padding * 2, bounds.height() + padding * 2, bgp);
            // 绘制文字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Context.getColor exists from API 23; older releases use the Resources form.
                p.setColor(context.getColor(R.color.remind_text_color));
            } else {
                p.setColor(context.getResources().getColor(R.color.remind_text_color));
            }
            // The baseline y is bounds.height() + padding - bounds.bottom, which equals padding -
            // bounds.top, so the top of the ink lands at padding. Example: top -30, bottom 8 and
            // padding 4 give a 46 px tall bitmap, baseline 34, and ink from 4 to 42.
            c.drawText(nickname, padding + bounds.left, bounds.height() + padding - bounds.bottom, p);
            AppMethodBeat.o(29739);
            return bm;
        }
    }
    
    /**
     * Mention chip for the whole group: it is drawn the same way as RemindDynamicDrawableSpan but
     * carries a display name and a JSON string, both settable after creation; a new displayName
     * only shows in bitmaps built by later getDrawable calls.
     */
    public static class RemindAllDynamicDrawableSpan extends DynamicDrawableSpan {
        private Context context;
        private String displayName;
        private String userInfoJson;

        public String getDisplayName() {
            return displayName;
        }

        public String getUserInfoJson() {
            return userInfoJson;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setUserInfoJson(String userInfoJson) {
            this.userInfoJson = userInfoJson;
        }

        public RemindAllDynamicDrawableSpan(String displayName,String userInfoJson,Context context) {
            this.displayName = displayName;
            this.userInfoJson = userInfoJson;
            this.context = context;
        }

        @Override
        public Drawable getDrawable() {
            AppMethodBeat.i(25443);
            Bitmap b = getNameBitmap();
            BitmapDrawable d = new BitmapDrawable(context.getResources(), b);
            d.setBounds(0, 0, b.getWidth(), b.getHeight());
            AppMethodBeat.o(25443);
            return d;
        }

        /**
         * Same layout arithmetic as RemindDynamicDrawableSpan.getNameBitmap, applied to
         * displayName.
         */
        private Bitmap getNameBitmap() {
            AppMethodBeat.i(25448);
            // 文字大小
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setTextSize(context.getResources().getDimension(R.dimen.chat_font_size) - 1);
            Rect bounds = new Rect();
            p.getTextBounds(displayName, 0, displayName.length(), bounds);
            int padding = SizeUtils.dp2px(context, 2.0f);
            int w = (int) p.measureText(displayName);
            Bitmap bm = Bitmap.createBitmap(w + padding * 2, bounds.height() + padding * 2, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            // 背景透明
            c.drawColor(Color.TRANSPARENT);
            Paint bgp = new Paint();
            bgp.setColor(0);
            //绘制背景
            c.drawRect(1, 0, bounds.right + padding * 2, bounds.height() + padding * 2, bgp);
            // 绘制文字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                p.setColor(context.getColor(R.color.remind_text_color));
            } else {
                p.setColor(context.getResources().getColor(R.color.remind_text_color));
            }
            c.drawText(displayName, padding + bounds.left, bounds.height() + padding - bounds.bottom, p);
            AppMethodBeat.o(25448);
            return bm;
        }
    }
}
