/*
 * Copies ten string resources into SearchAdapter's label fields: the four category labels for the
 * first row, plus the hour and yesterday labels that convertTime returns. SearchAdapter's
 * constructor calls the Context form directly; the View form forwards its view's context. unbind
 * is empty because only strings are set.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class SearchAdapter_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public SearchAdapter_ViewBinding(SearchAdapter target, View source) {
        // The labels depend only on resources, so the view serves just to supply its context.
        this(target, source.getContext());
        AppMethodBeat.i(7221);
        AppMethodBeat.o(7221);
    }

    @UiThread
    public SearchAdapter_ViewBinding(SearchAdapter target, Context context) {
        AppMethodBeat.i(7224);
        Resources res = context.getResources();
        target.recommend_news = res.getString(R.string.recommend_news);
        target.in_news = res.getString(R.string.in_news);
        target.out_news = res.getString(R.string.out_news);
        // The notice field is filled from the news_notice resource, whose name differs from the
        // field's.
        target.notice = res.getString(R.string.news_notice);
        target.one_hour = res.getString(R.string.one_hour);
        target.two_hour = res.getString(R.string.two_hour);
        target.three_hour = res.getString(R.string.three_hour);
        target.four_hour = res.getString(R.string.four_hour);
        target.five_hour = res.getString(R.string.five_hour);
        target.yesterday = res.getString(R.string.yesterday);
        AppMethodBeat.o(7224);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
