/*
 * Static string helpers for truncation, two-decimal formatting, padding, joining, keyword coloring
 * and looking up a string resource by name. setKeywordColor runs the keyword through
 * makeQueryStringAllRegExp so it compiles as a literal pattern, then colors each case-insensitive
 * match. setTextViewSpannableEllipsizeEnd wires two nested listeners onto a TextView. The attach
 * listener registers the pre-draw listener and removes both on detach. The pre-draw listener cuts
 * the text to the visible lines and appends "..." once the layout overflows its max lines.
 */
package com.drarezo.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 省略型字符串 超过maxLength 则加...
     *
     * @param original
     * @param maxLength
     * @return
     */
    public static String ellipsize(String original, int maxLength) {
        AppMethodBeat.i(101813);
        if (TextUtils.isEmpty(original)) {
            AppMethodBeat.o(101813);
            return original;
        } else if (original.length() > maxLength) {
            // The result can be up to maxLength + 3 characters long, e.g. "abcdef" with maxLength
            // 4 gives "abcd..."; a negative maxLength makes substring throw.
            String string = original.substring(0, maxLength) + "...";
            AppMethodBeat.o(101813);
            return string;
        } else {
            AppMethodBeat.o(101813);
            return original;
        }
    }

    /**
     * 保留小数点后两位
     *
     * @param num
     * @return
     */
    public static String formatDecimal(double num) {
        AppMethodBeat.i(101823);
        // The 0 before the point forces a leading zero and .00 forces exactly two decimals, so 0.5
        // gives "0.50" and 3.14159 gives "3.14"; rounding is DecimalFormat's default HALF_EVEN and
        // the separator follows the default locale.
        DecimalFormat fnum = new DecimalFormat("######0.00");
        String s = fnum.format(num);
        AppMethodBeat.o(101823);
        return s;
    }

    /**
     * 字符串左侧用pad补齐到total长度
     *
     * @param str
     * @param total
     * @param pad
     * @return
     */
    public static String padLeft(String str, int total, char pad) {
        AppMethodBeat.i(101820);
        // Prepends one pad per pass, so padLeft("7", 3, '0') yields "007"; a string already at or
        // beyond total comes back unchanged.
        while (str.length() < total) {
            str = pad + str;
        }

        AppMethodBeat.o(101820);
        return str;

    }

    /**
     * 字符串右侧用pad补齐到total长度
     *
     * @param str
     * @param total
     * @param pad
     * @return
     */
    public static String padRight(String str, int total, char pad) {
        AppMethodBeat.i(101821);
        // Appends one pad per pass, so padRight("ab", 4, '*') yields "ab**"; a string already at
        // or beyond total comes back unchanged.
        while (str.length() < total) {
            str += pad;
        }
        AppMethodBeat.o(101821);
        return str;
    }

    /**
     * 用分隔符sep把数组拼接成字符串
     *
     * @param origin
     * @param sep
     * @return
     */
    public static String listToString(String[] origin, char sep) {
        AppMethodBeat.i(101826);
        StringBuilder builder = new StringBuilder();

        // Every element, including the last, is followed by sep, and a null element is appended as
        // "null".
        for (int idx = 0; idx < origin.length; ++idx) {
            builder.append(origin[idx]);
            builder.append(sep);
        }

        // {"a","b"} with ',' builds "a,b," and the trim gives "a,b"; an empty array builds "",
        // which the isEmpty check returns as is so substring never gets -1.
        String str = builder.toString();
        // 去掉末尾多余的分隔符
        String sub = str.isEmpty() ? str : str.substring(0, str.length() - 1);
        AppMethodBeat.o(101826);
        return sub;
    }

    /**
     * Escapes regex metacharacters with a backslash so the query matches as literal text; the
     * backslash must be replaced first, or the backslashes added by the later replacements would
     * be doubled again. Null or empty input is returned unchanged.
     */
    private static String makeQueryStringAllRegExp(String inQuery) {
        AppMethodBeat.i(101810);
        if (TextUtils.isEmpty(inQuery)) {
            AppMethodBeat.o(101810);
            return inQuery;
        }
//        \ --> \\
//        * --> \*
//        + --> \+
//        | --> \|
//        { --> \{
//        } --> \}
//        ( --> \(
//        ) --> \)
//        ^ --> \^
//        $ --> \$
//        [ --> \[
//        ] --> \]
//        ? --> \?
//        , --> \,
//        . --> \.
//        & --> \&
        inQuery = inQuery.replace("\\", "\\\\");
        inQuery = inQuery.replace("*", "\\*");
        inQuery = inQuery.replace("+", "\\+");
        inQuery = inQuery.replace("|", "\\|");
        inQuery = inQuery.replace("{", "\\{");
        inQuery = inQuery.replace("}", "\\}");
        inQuery = inQuery.replace("(", "\\(");
        inQuery = inQuery.replace(")", "\\)");
        inQuery = inQuery.replace("^", "\\^");
        inQuery = inQuery.replace("$", "\\$");
        inQuery = inQuery.replace("[", "\\[");
        inQuery = inQuery.replace("]", "\\]");
        inQuery = inQuery.replace("?", "\\?");
        inQuery = inQuery.replace(",", "\\,");
        inQuery = inQuery.replace(".", "\\.");
        inQuery = inQuery.replace("&", "\\&");
        AppMethodBeat.o(101810);
        return inQuery;
    }

    /**
     * 根据搜索的某个关键字对字符串进行标色
     *
     * @param context
     * @param text
     * @param keyword
     * @param color
     * @return
     */
    @Nullable
    public static CharSequence setKeywordColor(@NonNull Context context, @Nullable CharSequence text, String keyword, @ColorRes int color) {
        AppMethodBeat.i(101804);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            AppMethodBeat.o(101804);
            return text;
        } else {
            // Escaping turns a keyword such as "a.b" into "a\.b", so only the literal text matches
            // instead of any character in the middle.
            keyword = makeQueryStringAllRegExp(keyword);
            SpannableString ss = new SpannableString(text);
            //遍历关键字使关键字高亮
            Pattern p = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(ss);
            // Matches do not overlap: searching "aa" in "aaa" colors only the first two
            // characters.
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // A new span is made per match because setting one span object again only moves it
                // to the new range; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // uncolored.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            AppMethodBeat.o(101804);
            return ss;
        }
    }

    /**
     * 文字剪切到最后显示 "..."
     *
     * @param textView
     */
    public static void setTextViewSpannableEllipsizeEnd(TextView textView) {
        AppMethodBeat.i(101806);
        // The listener's constructor registers itself on the view, so no reference needs to be
        // kept here.
        new StringUtils.OnAttachStateChangeListener(textView);
        AppMethodBeat.o(101806);
    }


    /**
     * Owns the pre-draw listener for one TextView and unregisters it, together with itself, when
     * the view leaves the window.
     */
    static class OnAttachStateChangeListener implements View.OnAttachStateChangeListener {
        private StringUtils.OnPreDrawListener mOnPreDrawListener;
        private TextView textView;

        OnAttachStateChangeListener(TextView textView) {
            AppMethodBeat.i(104059);
            this.textView = textView;
            mOnPreDrawListener = new StringUtils.OnPreDrawListener(textView);
            this.textView.addOnAttachStateChangeListener(this);
            this.textView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
            AppMethodBeat.o(104059);
        }

        /**
         * Nothing happens on attach; registration is done once in the constructor, so a view that
         * is detached and attached again is not shortened again.
         */
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AppMethodBeat.i(104068);
            textView.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
            textView.removeOnAttachStateChangeListener(this);
            AppMethodBeat.o(104068);
        }
    }


    /**
     * Shortens the text at the first pre-draw in which the line count exceeds getMaxLines, then
     * unregisters itself.
     */
    static class OnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private SpannableStringBuilder spannableStringBuilder;
        private TextView textView;

        OnPreDrawListener(TextView textView) {
            AppMethodBeat.i(102452);
            this.textView = textView;
            this.spannableStringBuilder = new SpannableStringBuilder();
            AppMethodBeat.o(102452);
        }

        @Override
        public boolean onPreDraw() {
            AppMethodBeat.i(102456);
            CharSequence text = textView.getText();
            int maxLine = textView.getMaxLines();
            int oldLine = textView.getLineCount();

            // While the text fits, the listener stays registered and checks again on later frames,
            // so text set afterwards can still be cut.
            if (oldLine > maxLine) {
                // getLineVisibleEnd of the last allowed line (index maxLine - 1) gives the offset
                // where visible text ends, e.g. 40 when two lines show 40 characters.
                int showCount = textView.getLayout().getLineVisibleEnd(maxLine - 1);

                if (text.length() > showCount) {
                    spannableStringBuilder.clear();//避免重复调用会拼接的bug
                    // Three characters are dropped to make room for "...", so 40 visible
                    // characters become 37 plus the dots; with 3 or fewer, the whole text is kept
                    // before the dots.
                    CharSequence showText = showCount > 3 ? text.subSequence(0, showCount - 3) : text;
                    spannableStringBuilder.append(showText).append("...");
                    textView.setText(spannableStringBuilder);
                }
                // Removed whether or not the text changed, so the cut is made at most once.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            AppMethodBeat.o(102456);
            // Returning true lets the current frame draw.
            return true;
        }
    }

    /**
     * 根据字符串资源名取得String，找不到时返回空字符串
     *
     * @param context
     * @param appName
     * @return
     */
    @NonNull
    public static String getStringByName(@NonNull Context context, @NonNull String appName) {
        AppMethodBeat.i(101816);
        // getIdentifier returns 0 when the app package has no string resource of that name, which
        // is mapped to an empty string below.
        int apiNo = context.getResources().getIdentifier(appName, "string", context.getPackageName());
        if (apiNo != 0) {
            String apiStr = context.getString(apiNo);
            AppMethodBeat.o(101816);
            return apiStr;
        } else {
            AppMethodBeat.o(101816);
            return "";
        }
    }
}
