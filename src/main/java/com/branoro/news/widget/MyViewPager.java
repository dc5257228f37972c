/*
 * Image carousel built on a ViewPager inflated from a layout, with a row of dots and a caption.
 * setOnImageClickListener must run first: it stores the URL and caption lists and the click
 * callback, adds one dot per image and installs an adapter with Integer.MAX_VALUE pages. It starts
 * near the middle so swiping works almost endlessly both ways. Each page position maps to an image
 * index by position % imgCount. onPageSelected uses that index to move the dot highlight and swap
 * the caption, and count remembers the highlighted dot.
 */
package com.branoro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: MyViewPager
 */

public class MyViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {
    private View view;
    private ViewPager vp;
    private LinearLayout ll;
    private TextView tv, tv_desc;

    /**
     * Slots are read by getImageView but never filled, so they stay null and every page gets a
     * fresh ImageView.
     */
    private ImageView[] imgs;
    // 小点的父布局
    private LinearLayout ll_point;

    /**
     * Index of the highlighted dot; it starts at 0, which matches the first page
     * setOnImageClickListener selects.
     */
    private int count;
    private View v;
    private List<String> descs = new ArrayList<String>();

    private LinearLayout.LayoutParams params;
    private MyPagerAdapter adapter;
    private int imgCount;

    private List<String> imgPaths = new ArrayList<String>();
    // 事件监听接口
    ImageCycleViewListener imageOnClickListener;

    public MyViewPager(Context context) {
        super(context);
        AppMethodBeat.i(3109);
        init(context);
        AppMethodBeat.o(3109);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(3106);
        init(context);
        AppMethodBeat.o(3106);
    }

    public MyViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(3105);
        init(context);
        AppMethodBeat.o(3105);
    }



    /**
     * Builds a view only when given null: it center-crops, loads the URL through the application
     * with a placeholder drawable and reports clicks with the image index. The returned view is
     * detached from any old parent before being added to the pager, since Android refuses to add a
     * view that already has a parent.
     */
    private ImageView getImageView(ImageView imageView, String imgUrl, final int posi) {
        AppMethodBeat.i(3111);
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Context context = getContext();
            if (context != null) {
                ((CommonApplication) context.getApplicationContext()).loadUrlImage(imageView, imgUrl, R.drawable.viewpager_bg);
            }
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(6714);
                    // 图片的点击事件
                    imageOnClickListener.onImageClick(posi % imgCount, v);
                    AppMethodBeat.o(6714);
                }
            });
        }
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeView(imageView);
        }
        vp.addView(imageView);
        AppMethodBeat.o(3111);
        return imageView;
    }

    private void init(Context context) {
        AppMethodBeat.i(3110);
        view = View.inflate(context, R.layout.item_viewpager, null);
        addView(view);
        vp = ((ViewPager) view.findViewById(R.id.vp));
        tv = ((TextView) view.findViewById(R.id.tv));
        tv_desc = ((TextView) view.findViewById(R.id.tv_desc));
        ll = ((LinearLayout) view.findViewById(R.id.ll));
        ll_point = ((LinearLayout) view.findViewById(R.id.ll_point));
        AppMethodBeat.o(3110);
    }

    /**
     * Afterwards the pager, dot row and lists are null, so any later page change or adapter call
     * would fail; call it only once the widget is no longer used.
     */
    public void destory() {
        AppMethodBeat.i(3118);
        try {
            view = null;
            v = null;
            vp = null;
            tv = null;
            tv_desc = null;
            ll = null;
            ll_point = null;
            adapter = null;
            if (descs != null) {
                descs.clear();
                descs = null;
            }
            if (imgPaths != null) {
                imgPaths.clear();
                imgPaths = null;
            }
            imgs = null;
            params = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3118);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(3115);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(3115);
        return dispatchTouchEvent;
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A near-unbounded count lets the carousel wrap in both directions without rebuilding
            // pages.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(3714);
            // Removes the view instantiateItem made for this position; with one or two images a
            // slot is on screen at more than one position, so each position has its own view.
            vp.removeView((View) object);
            AppMethodBeat.o(3714);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            AppMethodBeat.i(3709);
            // A single image fills every position. A count of 0 never reaches here, because the
            // adapter is installed only when there are images.
            if (imgCount <= 1) {
                ImageView imageView = getImageView(imgs[0], imgPaths.get(0), 0);
                AppMethodBeat.o(3709);
                return imageView;
            } else {
                ImageView imageView = getImageView(imgs[position % imgCount], imgPaths.get(position % imgCount), position % imgCount);
                AppMethodBeat.o(3709);
                return imageView;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public ViewPager getVp() {
        return vp;
    }

    @Override
    public void onPageSelected(final int position) {
        AppMethodBeat.i(3113);
        // Maps the pager position to an image index, e.g. 1073741825 with 3 images gives 2.
        int posi = position % imgCount;
        params = new LinearLayout.LayoutParams(6, 6);

        // 把上一个点初始化
        params.setMargins(8, 0, 0, 0);
        // The old dot goes back to 6x6 pixels and disabled; the new one grows to 10x10 and is
        // enabled, each with an 8-pixel left margin.
        ll_point.getChildAt(count).setLayoutParams(params);
        ll_point.getChildAt(count).setEnabled(false);

        // 不断改变最新传进来的这个位置
        params = new LinearLayout.LayoutParams(10, 10);
        params.setMargins(8, 0, 0, 0);
        ll_point.getChildAt(posi).setLayoutParams(params);
        // 然后这个点设置背景高亮
        ll_point.getChildAt(posi).setEnabled(true);

        // 实时改变当前的位置
        count = posi;

        // descs must hold at least imgCount entries, since the caption is read by image index.
        tv_desc.setText(descs.get(posi));
        AppMethodBeat.o(3113);
    }

    /**
     * 配置底部广告
     *
     * @param imgUrls        图片加载路径
     * @param imgDesc        图片描述
     * @param imageCycleView 图片点击事件监听
     */
    public void setOnImageClickListener(List<String> imgUrls, List<String> imgDesc, ImageCycleViewListener imageCycleView, boolean isBasepath) {
        AppMethodBeat.i(3117);
        this.imgPaths = imgUrls;
        this.descs = imgDesc;
        // 点击接口
        this.imageOnClickListener = imageCycleView;
        imgCount = imgUrls.size();
        // An empty list hides the carousel while keeping its space, and installs no adapter.
        if (imgCount > 0) {
            this.setVisibility(View.VISIBLE);
            imgs = new ImageView[imgCount];

            // Dots are added before the adapter is set because onPageSelected reads them by index.
            for (int i = 0; i < imgCount; i++) {
                // 这里随意给它弄一个View对象
                v = new View(getContext());
                // 底部小点的背景
                v.setBackgroundResource(R.drawable.point_bg);
                params = new LinearLayout.LayoutParams(6, 6);

                params.setMargins(8, 0, 0, 0);
                v.setEnabled(false);

                ll_point.addView(v, params);
            }

            vp.setOnPageChangeListener(this);

            // 初始化底部小点
            ll_point.getChildAt(count).setEnabled(true);

            tv_desc.setText(descs.get(count));

            adapter = new MyPagerAdapter();
            vp.setAdapter(adapter);
            // 这句话很重要，让刚初始进去的时候就是一个比较大的数
            // 可以向左或者向右无限滑动
            int pos = imgCount * (Integer.MAX_VALUE / 2 / imgCount);
            // 将代表位置的变量赋值为这么大的余数pos
            vp.setCurrentItem(pos);
        } else {
            this.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.o(3117);
    }

    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
