/*
 * A PagerAdapter that shows a list of BannerItem as ImageViews, caches one view per position and
 * keeps an attached BannerViewOne told of data changes. attach sets it as the banner's adapter and
 * calls onDataChange. Later setDataList or notifyDataSetChanged calls clear the cache and call
 * onDataChange again. instantiateItem reuses or creates a view, fills it from a local resource, a
 * Glide load or both, and tags it with its item.
 */
package com.branoro.widget.banner;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class BannerViewOneAdapter extends PagerAdapter {
    /**
     * Never null after setDataList, because a null list is replaced by an empty one.
     */
    private List<BannerItem> list;
    public OnSelectItemListener onSelectItemListener;
    /**
     * Null until attach, so notifications before that reach no banner.
     */
    private BannerViewOne mBanner;
    /**
     * Maps a position to its ImageView. It is emptied on every data change, so all pages are
     * rebuilt.
     */
    private SparseArray<View> mViewSparseArray = new SparseArray<>();

    public BannerViewOneAdapter(List<BannerItem> list) {
        AppMethodBeat.i(126633);
        setDataList(list);
        AppMethodBeat.o(126633);
    }

    public void setDataList(List<BannerItem> datas) {
        AppMethodBeat.i(126634);
        this.list = datas;
        if (list == null) {
            list = new ArrayList<>();
        }
        notifyDataSetChanged();
        AppMethodBeat.o(126634);
    }


    public void attach(BannerViewOne banner){
        AppMethodBeat.i(126635);
        mBanner = banner;
        mBanner.setAdapter(this);
        mBanner.onDataChange();
        AppMethodBeat.o(126635);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(126636);
        // A null or empty list counts as zero pages.
        if (list != null && !list.isEmpty()) {
            int count = list.size();
            AppMethodBeat.o(126636);
            return count;
        }
        AppMethodBeat.o(126636);
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the view itself, as instantiateItem returns it.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        AppMethodBeat.i(126637);
        View view = getView(container, list.get(position), position);
        // A cached view may still sit in the pager, and a view with a parent cannot be added
        // again, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Click handlers can read the BannerItem back from this tag.
        view.setTag(list.get(position));
        AppMethodBeat.o(126637);
        return view;
    }

    private ImageView getView(View container, BannerItem info, int position) {
        AppMethodBeat.i(126638);
        // Layout params and scale type are set only when a view is created, so a changed scaleType
        // takes effect after the cache is cleared.
        ImageView imageView = (ImageView) mViewSparseArray.get(position);
        if (imageView == null) {
            imageView = new ImageView(container.getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            imageView.setLayoutParams(params);
            imageView.setScaleType(info.scaleType);
            mViewSparseArray.put(position, imageView);
        }
        // Local resources apply only for ids above 0. The Glide load runs unless a local image is
        // set without an imageUrl, showing the placeholder until imageUrl loads.
        if (info.backResId > 0) {
            imageView.setBackgroundResource(info.backResId);
        }
        if (info.resId > 0) {
            imageView.setImageResource(info.resId);
        }
        if (info.resId <= 0 || !TextUtils.isEmpty(info.imageUrl)) {
            GlideApp.with(container.getContext())
                    .load(info.imageUrl)
                    .placeholder(R.drawable.p_app_default_app_banner)
                    .centerCrop()
                    .into(imageView);
        }
        AppMethodBeat.o(126638);
        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        AppMethodBeat.i(126639);
        // Cleared before notifying, so getItemPosition finds no existing view. indexOfValue then
        // gives -1 for each one, which becomes POSITION_NONE, and the pager re-creates every page.
        mViewSparseArray.clear();
        super.notifyDataSetChanged();
        if(mBanner != null){
            // Rebuilds the banner's dots and timer for the new data.
            mBanner.onDataChange();
        }
        AppMethodBeat.o(126639);
    }

    @Override
    public int getItemPosition(Object object) {
        AppMethodBeat.i(126640);
        int index = mViewSparseArray.indexOfValue((View) object);
        if (index == -1) {
            index = POSITION_NONE;
        }
        AppMethodBeat.o(126640);
        return index;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppMethodBeat.i(126641);
        // Only removes the view; it stays in the cache and is reused if the position is shown
        // again.
        container.removeView((View) object);
        AppMethodBeat.o(126641);
    }


    public interface OnSelectItemListener {
        void onSelect();
    }

    public void setOnSelectItemListenter(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Plain data for one page. resId and backResId count as set only above 0, and scaleType is
     * applied when the page's view is created.
     */
    public static class BannerItem {
        public static final int TYPE_WEB = 1;
        public static final int TYPE_H5 = 2;

        public String title;
        public String imageUrl;
        public int resId;// local res id
        public int backResId;// 背景资源id
        public String linkUrl;
        public String extra;
        public int type;
        public Object tag;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER; // 控制图片展示类型
    }

    /**
     * Implemented by BannerViewOne, which the adapter calls directly.
     */
    public interface OnDataChangeListener {
        void onDataChange();
    }

}
