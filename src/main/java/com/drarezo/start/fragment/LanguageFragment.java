/*
 * Presents a bottom-sheet dialog of language choices and reports a changed choice to a listener.
 * onCreateDialog inflates the layout and registers the fragment as click handler for four language
 * rows and a cancel row. A click reads the tapped view's tag as a language number and compares it
 * with the number derived from the saved locale. Only when they differ is mLanguage updated and
 * the listener called with a short code and the row's text. Every click then dismisses the sheet.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.util.LocaleHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.Locale;

public class LanguageFragment extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Language number: 1 for simplified Chinese, 2 for Japanese, 3 when the language string
     * contains "th", 0 otherwise; after a detected change it holds the tapped view's tag instead.
     */
    public int mLanguage;

    public static LanguageFragment newInstance() {
        AppMethodBeat.i(82258);
        LanguageFragment fragment = new LanguageFragment();
        AppMethodBeat.o(82258);
        return fragment;
    }

    /**
     * 检测语言修改
     */
    public boolean checkLanguageValueChange(Object tag) {
        AppMethodBeat.i(82279);
        getLanguage();
        // getLanguage runs first, so the comparison is always against the saved locale, not the
        // last tapped value. Example: a Japanese locale gives 2, and a tag of "0" differs, so
        // mLanguage becomes 0 and true is returned. A null tag returns false, and a tag that is
        // not an integer makes Integer.valueOf throw NumberFormatException.
        if (tag != null && Integer.valueOf(tag.toString()) != mLanguage) {
            mLanguage = Integer.valueOf(tag.toString());
            AppMethodBeat.o(82279);
            return true;
        }
        AppMethodBeat.o(82279);
        return false;
    }

    @McAspect
    private void getLanguage() {
        AppMethodBeat.i(82280);
        String language = LocaleHelper.getLanguage(getContext());
        // Chinese and Japanese are matched by equal language codes, Thai by a substring test.
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            mLanguage = 2;
        } else if (language.contains("th")) {
            mLanguage = 3;
        } else {
            mLanguage = 0;
        }
        AppMethodBeat.o(82280);
    }

    public interface LanguageListener {
        /**
         * 语言被修改时回调
         *
         * @param type      新的语言编号
         * @param sLanguage 简单字符串
         * @param language  完整名称
         */
        void change(int type, String sLanguage, CharSequence language);
    }

    private LanguageListener listener;

    /**
     * Returns this so that creating the fragment, setting the listener and calling show can be
     * chained.
     */
    public LanguageFragment listener(LanguageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(82269);
        initOnClick(v, listener);
        dismiss();
        AppMethodBeat.o(82269);
    }

    @McAspect
    private void initOnClick(View v, LanguageListener listener) {
        AppMethodBeat.i(82278);
        TextView mTextView = (TextView) v;
        switch (v.getId()) {
            // The listener check comes first, so with no listener set the tag is never parsed and
            // mLanguage keeps its earlier value.
            case R.id.language_cn:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "zh", mTextView.getText());
                }
                break;
            case R.id.language_en:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "en", mTextView.getText());
                }
                break;
            case R.id.language_jp:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "ja", mTextView.getText());
                }
                break;
            case R.id.language_th:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "th_TH", mTextView.getText());
                }
                break;
            // The cancel row lands here and only closes the sheet.
            default:
                break;
        }
        dismiss();
        AppMethodBeat.o(82278);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(82267);
        // A BottomSheetDialog in the fragment's theme is used in place of the default dialog, so
        // the sheet's content is set up here rather than in onCreateView.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        View contentView = View.inflate(getContext(), R.layout.fragment_language, null);
        dialog.setContentView(contentView);
        initView(contentView);
        AppMethodBeat.o(82267);
        return dialog;
    }

    @McAspect
    private void initView(View contentView) {
        AppMethodBeat.i(82273);
        contentView.findViewById(R.id.language_en).setOnClickListener(this);
        contentView.findViewById(R.id.language_cn).setOnClickListener(this);
        contentView.findViewById(R.id.language_jp).setOnClickListener(this);
        contentView.findViewById(R.id.language_th).setOnClickListener(this);
        contentView.findViewById(R.id.language_cancel).setOnClickListener(this);
        AppMethodBeat.o(82273);
    }

    public void show(FragmentActivity activity) {
        AppMethodBeat.i(82263);
        // The class name serves as the fragment tag in the manager.
        show(activity.getSupportFragmentManager(), LanguageFragment.class.getName());
        AppMethodBeat.o(82263);
    }

}
