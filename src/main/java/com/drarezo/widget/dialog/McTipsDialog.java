/*
 * Builds full-width tip dialogs that show an optional loading spinner or status icon above an
 * optional short message, all inside the contentWrap container of a shared layout. The dialog
 * class itself only starts out non-cancelable and stretches its window to the parent width when
 * created. Builder stores an icon type, the text and a cancelable flag. Its create() then inflates
 * the layout, clears contentWrap and calls createView, which adds the icon first and the text
 * second. reset() reruns the same view building on an existing dialog, and CustomBuilder instead
 * inflates a caller-given layout into contentWrap.
 */
package com.drarezo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.drarezo.ui.R;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class McTipsDialog extends Dialog {

    public McTipsDialog(Context context) {
        // Uses the tips dialog theme from the library's styles; callers that need another style
        // use the two-argument constructor.
        this(context, R.style.MCUI_Widget_TipsDialog);
    }

    public McTipsDialog(Context context, int themeResId) {
        super(context,themeResId);
        AppMethodBeat.i(16916);
        // Outside touches and back presses are both off by default; Builder.create overrides the
        // cancelable flag afterwards, while CustomBuilder leaves it off.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        AppMethodBeat.o(16916);
    }

    private void initDialogWidth() {
        AppMethodBeat.i(16918);
        Window dialogWindow = getWindow();
        // getWindow can return null, so the width change is skipped in that case instead of
        // throwing.
        if (dialogWindow !=null){
            WindowManager.LayoutParams lp =dialogWindow.getAttributes();
            // Only the width is forced to fill the parent; the height keeps whatever the theme and
            // layout give it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        AppMethodBeat.o(16918);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(16917);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and onCreate runs when the dialog is first shown, so the
        // width is applied at that point.
        initDialogWidth();
        AppMethodBeat.o(16917);
    }

    public static class Builder {
        private Context mContext;
        private CharSequence mTipWord;
        private boolean mCancelable;

        /**
         * 0 means no icon, 1 adds a loading view, and 2, 3 and 4 add the done, error and info
         * drawables; any other value adds no icon.
         */
        private int mCurrentIconType = 0;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(int iconType) {
            this.mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }


        public McTipsDialog create() {
            AppMethodBeat.i(13586);
            final McTipsDialog dialog = new McTipsDialog(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.mc_tips_dialog_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(mCancelable);
            // Must come after setContentView because findViewById searches the installed content;
            // the layout's own children are removed so only the views built below remain.
            ViewGroup contentWrap = dialog.findViewById(R.id.contentWrap);
            contentWrap.removeAllViews();
            createView(contentWrap);
            AppMethodBeat.o(13586);
            return dialog;
        }

        private void createView(ViewGroup contentWrap) {
            AppMethodBeat.i(13595);
            // Each branch adds at most one child, so contentWrap ends up with zero, one or two
            // views in the order icon, then text.
            if (mCurrentIconType == 1) {
                //add loading
                McLoadingView loading = new McLoadingView(contentWrap.getContext());
                // Fixed ids let callers find the spinner or icon later with findViewById.
                loading.setId(android.R.id.progress);
                loading.setColor(-1);
                loading.setSize(SizeUtils.dp2px(contentWrap.getContext(), 32));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loading.setLayoutParams(layoutParams);
                contentWrap.addView(loading);
            } else if (mCurrentIconType == 2 || mCurrentIconType == 3 || mCurrentIconType == 4) {
                ImageView iconImg = new ImageView(contentWrap.getContext());
                iconImg.setId(android.R.id.icon);
                LinearLayout.LayoutParams iconWrapLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconImg.setLayoutParams(iconWrapLayoutParam);
                if (mCurrentIconType == 2) {
                    iconImg.setImageDrawable(ContextCompat.getDrawable(contentWrap.getContext(), R.drawable.mc_ui_ic_notify_done));
                } else if (mCurrentIconType == 3) {
                    iconImg.setImageDrawable(ContextCompat.getDrawable(contentWrap.getContext(), R.drawable.mc_ui_ic_notify_error));
                } else {
                    iconImg.setImageDrawable(ContextCompat.getDrawable(contentWrap.getContext(), R.drawable.mc_ui_ic_notify_info));
                }
                contentWrap.addView(iconImg);
            }


            // Null or empty text adds no TextView, which allows an icon-only dialog; with type 0
            // and no text, contentWrap stays empty.
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tipText = new TextView(contentWrap.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 12 dp gap is added for any non-zero icon type, to separate the text from the
                // view above it.
                if (mCurrentIconType != 0) {
                    layoutParams.topMargin = SizeUtils.dp2px(contentWrap.getContext(), 12);
                }
                tipText.setLayoutParams(layoutParams);
                tipText.setId(R.id.dialog_tip);
                tipText.setEllipsize(TextUtils.TruncateAt.END);
                tipText.setGravity(Gravity.CENTER);
                // Long messages wrap to at most two centered lines and end with an ellipsis.
                tipText.setMaxLines(2);
                tipText.setTextColor(ContextCompat.getColor(contentWrap.getContext(), R.color.M01));
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipText.setText(mTipWord);
                contentWrap.addView(tipText);
            }
            AppMethodBeat.o(13595);
        }

        /**
         * Rebuilds contentWrap from the builder's current fields, so calling setters and then
         * reset updates a dialog in place; the dialog must contain a contentWrap view, such as one
         * made by create().
         */
        public void reset(Dialog dialog) {
            AppMethodBeat.i(13588);
            ViewGroup contentWrap = dialog.findViewById(R.id.contentWrap);
            contentWrap.removeAllViews();
            createView(contentWrap);
            AppMethodBeat.o(13588);
        }
    }

    public static class CustomBuilder {
        private Context mContext;
        /**
         * Stays 0 until setContent is called, and create needs a real layout id here.
         */
        @LayoutRes
        private int mContentLayoutId;

        public CustomBuilder(Context context) {
            this.mContext = context;
        }

        public McTipsDialog create() {
            AppMethodBeat.i(6861);
            McTipsDialog dialog = new McTipsDialog(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.mc_tips_dialog_layout, null);
            dialog.setContentView(layout);
            // Unlike Builder, this keeps the existing children of contentWrap and appends the
            // custom layout after them.
            ViewGroup contentWrap = layout.findViewById(R.id.contentWrap);
            // With attachToRoot set to true, the inflated views are added directly into
            // contentWrap using its layout params.
            LayoutInflater.from(mContext).inflate(mContentLayoutId, contentWrap, true);
            AppMethodBeat.o(6861);
            return dialog;
        }

        public CustomBuilder setContent(@LayoutRes int layoutId) {
            this.mContentLayoutId = layoutId;
            return this;
        }
    }


}
