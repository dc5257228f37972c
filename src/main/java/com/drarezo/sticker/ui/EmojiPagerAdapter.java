/*
 * Feeds a ViewPager with fragments for the built-in emoji set followed by every sticker package,
 * and keeps a TabLayout and a page indicator in step with it. Pages form one flat run: emoji pages
 * come first at 20 per page, then each package's pages at 8 per page, or a single download page
 * when the package has no stickers. mPageRange maps each tab to the page index where it ends, and
 * getTabPosition and getPagePosition convert between pages and tabs through it. setPackageList
 * must run before any package page is requested, and notifyDataSetChanged forces every existing
 * page to be rebuilt.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.drarezo.sticker.R;
import com.drarezo.sticker.emojicon.Normal;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.widget.indicator.PageIndicatorView;

import java.util.List;

public class EmojiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab i + 1 shows package i; tab 0 is always the emoji tab.
     */
    private List<StickerPackage> mPackageList;
    private ArrayMap<Long, List<Sticker>> mStickerListMap;

    private int customStickerPageCount;
    private Context mContext;
    private StickerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Key = tab index, value = exclusive end page of that tab. With 3 emoji pages, a 17-sticker
     * package and an empty one, it holds {0:3, 1:6, 2:7}.
     */
    private SparseIntArray mPageRange;
    private TabLayout mTabLayout;
    private int mChildCount;//数据变化后，getItemPosition仍需返回POSITION_NONE的页数

    public EmojiPagerAdapter(StickerFragment fragment) {
        super(fragment.getChildFragmentManager());
        mContext = fragment.getContext();
        mStickerListMap = new ArrayMap<>();
        mPageRange = new SparseIntArray();
        // Tab 0 covers pages 0 up to the emoji page count.
        mPageRange.put(0, getEmojiPageCount());
    }

    private int getEmojiPageCount() {
        // Rounds up, with at least one page. For example, 45 emoji give 3 pages and 40 give 2.
        return Math.max(1, (Normal.DATA.size() + 19) / 20);
    }

    /**
     * A tab starts where the previous one ends; with {0:3, 1:6, 2:7}, tab 2 starts at page 6.
     */
    private int getPagePosition(int tabPosition) {
        if (tabPosition > 0) {
            return mPageRange.get(tabPosition - 1);
        }
        return 0;
    }

    private int getTabCount() {
        return 1 + (mPackageList == null ? 0 : mPackageList.size());
    }

    private int getTabPosition(int pagePosition) {
        // Keys are 0..n in order, so the first end above the page gives its tab: page 4 is not
        // below 3 but is below 6, so it belongs to tab 1. Pages past the last range fall back to
        // tab 0.
        for (int i = 0, count = mPageRange.size(); i < count; i++) {
            if (pagePosition < mPageRange.get(i)) {
                return mPageRange.keyAt(i);
            }
        }
        return 0;
    }

    private TabLayout.Tab setTabView(TabLayout tabLayout, TabLayout.Tab tab, int position) {
        View listTabView = LayoutInflater.from(mContext).inflate(R.layout.layout_sticker_tab, tabLayout, false);
        tab.setCustomView(listTabView);
        ImageView iconIcon = (ImageView) listTabView.findViewById(R.id.icon);
        // Tab 0 keeps the icon from the layout; package tabs load the package's small picture.
        if (position > 0) {
            Glide.with(tabLayout.getContext()).asBitmap().load(mPackageList.get(position - 1).getSmallPicUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_emoji_people_light)).into(iconIcon);
        }
        return tab;
    }

    @Override
    public int getCount() {
        return getEmojiPageCount() + customStickerPageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < getEmojiPageCount()) {
            // Slices 20 emoji per page, with the last slice clamped; with 45 emoji, page 2 holds
            // items 40 to 44.
            return StickerPageFragment.newInstance(7, Normal.DATA.subList(position * 20,
                    Math.min(Normal.DATA.size(), (position + 1) * 20)), mOnItemClickListener);
        }

        StickerPackage currentPackage = mPackageList.get(getTabPosition(position) - 1);
        // A package without stickers gets a download page; when it finishes, the page ranges are
        // rebuilt from the same list and every page is recreated.
        if (currentPackage.getStickerCount() == 0) {
            return StickerDownloadFragment.newInstance(currentPackage, new StickerDownloadFragment.OnDownloadFinishListener() {
                @Override
                public void onFinished() {
                    setPackageList(mPackageList);
                    notifyDataSetChanged();
                }
            });
        }

        // Converts to a page index within the package: page 4 of tab 1 (start 3) becomes 1 and
        // shows stickers 8 to 15, clamped to the sticker count.
        position -= mPageRange.get(getTabPosition(position) - 1);
        return StickerPageFragment.newInstance(4, currentPackage.getStickerList().subList(position * 8,
                Math.min(currentPackage.getStickerCount(), (position + 1) * 8)), mOnItemClickListener);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments by this id, so mixing in the sticker count
        // makes a downloaded package get a new fragment: page 3 goes from 300000 while empty to
        // 300017 after 17 stickers arrive.
        return position < getEmojiPageCount() ? position : position * 100000 + mPackageList.get(getTabPosition(position) - 1).getStickerCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Counts down once per existing page, so each page is destroyed and recreated once after a
        // change; later calls fall through to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);

    }

    @Override
    public void notifyDataSetChanged() {
        //数据变化更新子view的数量
        mChildCount = getCount();
        super.notifyDataSetChanged();
        //数据更新后重新选中当前tab，使tabLayout与viewpager同步
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
            if (tab != null) {
                tab.select();
            }
        }
    }

    public void setOnItemClickListener(StickerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list must not be null. It resets the package page total and rewrites range keys 1 to the
     * list size from the emoji range upward.
     */
    public void setPackageList(List<StickerPackage> packageList) {
        customStickerPageCount = 0;
        mStickerListMap.clear();
        mPackageList = packageList;
        for (int i = 0; i < mPackageList.size(); i++) {
            StickerPackage stickerPackage = mPackageList.get(i);
            if (stickerPackage.getStickerList() != null) {
                mStickerListMap.put(stickerPackage.getId(), stickerPackage.getStickerList());
            }
            customStickerPageCount += stickerPackage.getStickerPageCount();
            mPageRange.put(i + 1, mPageRange.get(i) + stickerPackage.getStickerPageCount());
        }
    }

    public void setupTabLayout(final ViewPager pager, final TabLayout tabLayout, final PageIndicatorView indicator) {
        mTabLayout = tabLayout;
        // Clears old tabs and listeners so that calling setup again does not stack duplicate tabs
        // or callbacks.
        tabLayout.removeAllTabs();
        pager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();

        for (int i = 0, count = getTabCount(); i < count; i++) {
            tabLayout.addTab(setTabView(tabLayout, tabLayout.newTab(), i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps only when the pager is on another tab, so a reselect, or a tab selected by
                // onPageSelected below, does not snap back to the tab's first page.
                int current = getTabPosition(pager.getCurrentItem());
                if (current != tab.getPosition()) {
                    current = tab.getPosition();
                    pager.setCurrentItem(getPagePosition(current), false);
                }
                indicator.setCount(current == 0 ? getEmojiPageCount() : mPackageList.get(current - 1).getStickerPageCount());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int tabPosition = getTabPosition(position);
                // The bound check covers pages whose tab has not been built yet.
                if (tabLayout.getSelectedTabPosition() != tabPosition && tabPosition < tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
                    if (tab != null) {
                        tab.select();
                    }
                }
                // The indicator shows the page within the current tab: page 4 in tab 1 becomes 4 -
                // 3 = 1.
                indicator.setSelection(tabPosition == 0 ? position : position - mPageRange.get(tabPosition - 1));
            }
        });

        // Starts on the emoji tab's first page.
        indicator.setCount(getEmojiPageCount());
        indicator.setSelection(0);
    }

}
