/*
 * Connects a ViewPager of sticker packages to a remote package list, and offers two static helpers
 * that edit an EditText. onViewCreated makes a fresh EmojiPagerAdapter and registers a listener on
 * the pager. onResume and setUserVisibleHint both lead to loadData. loadData asks StickerCore for
 * the packages of mAppKey on an IO thread, fills the adapter on the main thread and then attaches
 * it to the pager, which fires that listener to set up the tabs and indicator. The shouldLoadData
 * flag is shared by both entry points so that each view sends only one request. The static
 * backspace and input helpers use no fragment state.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.base.BaseFragment;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.emojicon.Emoticon;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.widget.indicator.PageIndicatorView;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Shows the sticker packages for one app key as pages in a ViewPager, with tabs and a page
 * indicator. The package list is fetched once per view, the first time the fragment is both
 * resumed and visible.
 */
public class StickerFragment extends BaseFragment {

    @BindView(R2.id.pager)
    ViewPager pager;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;
    @BindView(R2.id.indicator)
    PageIndicatorView indicator;

    /**
     * Bundle key under which newInstance stores the app key and onViewCreated reads it back.
     */
    private static final String ARG_APP_KEY = "app_key";

    /**
     * Stays true while the current view still needs its list. It is cleared when a request starts,
     * not when the request succeeds, so a failed request is not retried until a new view is
     * created.
     */
    private boolean shouldLoadData = true;
    private String mAppKey;
    /**
     * Made anew in each onViewCreated; loadData fills it and only then hands it to the pager.
     */
    private EmojiPagerAdapter mEmojiPagerAdapter;
    /**
     * Held so onViewCreated can give it to each new adapter; a listener set after the view exists
     * reaches only the adapter of a later view.
     */
    private StickerAdapter.OnItemClickListener mOnItemClickListener;


    /**
     * The app key is also stored in the arguments, so it is restored when the system recreates
     * the fragment.
     */
    public static StickerFragment newInstance(String appKey) {
        AppMethodBeat.i(29078);
        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.mAppKey = appKey;
        Bundle args = new Bundle();
        args.putString(ARG_APP_KEY, appKey);
        stickerFragment.setArguments(args);
        AppMethodBeat.o(29078);
        return stickerFragment;
    }

    /**
     * The system recreates the fragment through this no-argument constructor, so mAppKey then
     * starts null and is read from the arguments in onViewCreated.
     */
    public StickerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(29080);
        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Fills the @BindView fields from the inflated layout; onViewCreated and loadData read
        // them, so binding must come first.
        ButterKnife.bind(this, rootView);
        AppMethodBeat.o(29080);
        return rootView;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(29084);
        super.onResume();
        // Covers the case where the fragment became visible before it resumed; setUserVisibleHint
        // covers the reverse order.
        if (getUserVisibleHint()) {
            loadData();
        }
        AppMethodBeat.o(29084);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(29081);
        super.onViewCreated(view, savedInstanceState);
        // When built through newInstance, this instance already holds mAppKey. It is null here
        // only after recreation through the empty constructor.
        if (mAppKey == null && getArguments() != null) {
            mAppKey = getArguments().getString(ARG_APP_KEY);
        }
        // A new view gets a new empty adapter, so its packages must be loaded again.
        shouldLoadData = true;
        mEmojiPagerAdapter = new EmojiPagerAdapter(this);
        mEmojiPagerAdapter.setOnItemClickListener(mOnItemClickListener);
        // The indicator starts with no pages until the adapter is attached and the tabs are set
        // up.
        indicator.setCount(0);
        // ViewPager calls this listener when setAdapter changes its adapter, which here happens in
        // loadData's onFinal, so the tabs and indicator are wired only once the list has been
        // handed over.
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter pagerAdapter,
                                         @Nullable PagerAdapter pagerAdapter1) {
                AppMethodBeat.i(27987);
                mEmojiPagerAdapter.setupTabLayout(pager, tabLayout,indicator);
                AppMethodBeat.o(27987);
            }
        });
        AppMethodBeat.o(29081);
    }


    public void setOnItemClickListener(StickerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(29082);
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed means onViewCreated has already run, so mEmojiPagerAdapter and the
        // bound views exist when loadData uses them.
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
        AppMethodBeat.o(29082);
    }

    /**
     * Of all the onResume and setUserVisibleHint calls for one view, only the first starts a
     * request. The request is subscribed on an IO thread and observed on the main thread, so the
     * callbacks below may touch views.
     */
    private void loadData() {
        AppMethodBeat.i(29086);
        if (shouldLoadData) {
            shouldLoadData = false;
            StickerCore.getInstance(getContext())
                       .getPackageList(mAppKey)
                       .subscribeOn(Schedulers.io())
                       .compose(this.<Result<List<StickerPackage>>>bindToLifecycle())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new McObserver<Result<List<StickerPackage>>>(getContext()) {
                           @Override
                           public void onSuccess(Result<List<StickerPackage>> result) throws Exception {
                               AppMethodBeat.i(26327);
                               // Hands the fetched list to the adapter; it is not shown yet,
                               // because the pager receives the adapter only in onFinal.
                               mEmojiPagerAdapter.setPackageList(result.getData());
                               AppMethodBeat.o(26327);
                           }

                           @Override
                           public void onFailed(Throwable e) {
                               AppMethodBeat.i(26328);
                               e.printStackTrace();
                               AppMethodBeat.o(26328);
                           }

                           @Override
                           public void onFinal() {
                               AppMethodBeat.i(26329);
                               // Swaps the progress bar for the indicator, then attaches the
                               // adapter, which triggers the adapter-change listener from
                               // onViewCreated.
                               progressBar.setVisibility(View.GONE);
                               indicator.setVisibility(View.VISIBLE);
                               pager.setAdapter(mEmojiPagerAdapter);
                               AppMethodBeat.o(26329);
                           }

                           @Override
                           public void report(Context context, Throwable e) {

                           }
                       });
        }
        AppMethodBeat.o(29086);
    }

    /**
     * Sends one DEL key-down with zero event times, repeat count, meta state, device and scan
     * code. An EditText deletes on key-down, removing the selection or the character before the
     * cursor. No matching key-up is sent.
     */
    public static void backspace(EditText editText) {
        AppMethodBeat.i(29090);
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        AppMethodBeat.o(29090);
    }

    /**
     * Puts the emoticon's value at the cursor and replaces any selected text; a null field or
     * emoticon makes it do nothing.
     */
    public static void input(EditText editText, Emoticon emoticon) {
        AppMethodBeat.i(29091);
        if (editText == null || emoticon == null) {
            AppMethodBeat.o(29091);
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // getSelectionStart returns -1 when the text has no cursor, so the value is added at the
        // end.
        if (start < 0) {
            editText.append(emoticon.value());
        } else {
            // The selection ends can be reversed: start 7 and end 3 give the range 3..7, which is
            // replaced by the whole value (source range 0..length). With start and end both 5,
            // nothing is removed and the value is inserted at 5.
            editText.getText()
                    .replace(Math.min(start, end), Math.max(start, end), emoticon.value(), 0,
                            emoticon.value()
                                    .length());
        }
        AppMethodBeat.o(29091);
    }


}
