/*
 * Shows four news pages in a ViewPager and keeps them in step with a RadioGroup tab strip, drawing
 * the checked tab larger. A swipe reports the new page to onPageSelected, which checks the radio
 * child at that index. The check change then moves the pager to the same page and resets the text
 * sizes, so both controls end on one index. The toolbar title is a string resource looked up by
 * name at runtime. The search action hands the current page index to NewsSearchActivity, which
 * reads it as its search type.
 */
package com.branoro.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;
import com.branoro.news.fragment.InNewsFragment;
import com.branoro.news.fragment.NoticeFragment;
import com.branoro.news.fragment.OutNewsFragment;
import com.branoro.news.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsMainActivity extends BaseActivity {

    @BindView(R.id.rg)
    RadioGroup rg;

    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;
    @BindView(R.id.rb_innews)
    RadioButton rb_innews;
    @BindView(R.id.rb_outnews)
    RadioButton rb_outnews;
    @BindView(R.id.rb_notice)
    RadioButton rb_notice;

    @BindView(R.id.vp_container)
    ViewPager vp_container;

    FragmentPagerAdapter mAdapter;
    /**
     * Read lazily by the adapter's getItem and getCount, so the list must be filled before
     * setAdapter runs.
     */
    List<Fragment> mFragments;

    RecommendFragment recommendFragment;
    InNewsFragment inNewsFragment;
    OutNewsFragment outNewsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(6435);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        ButterKnife.bind(this);

        // getIdentifier returns 0 when no string has that name, which triggers the fallback to
        // title; if neither name exists, getString(0) throws Resources.NotFoundException.
        int stringId = getResources().getIdentifier("news_title", "string", getPackageName());
        if (stringId == 0) {
            stringId = getResources().getIdentifier("title", "string", getPackageName());
        }
        setToolbarTitle(getString(stringId));

        // This order fixes the page indices: 0 recommend, 1 internal news, 2 external news, 3 notices. The
        // radio handler below and NewsSearchActivity's type switch both depend on these indices.
        mFragments = new ArrayList<>();
        recommendFragment = new RecommendFragment();
        inNewsFragment = new InNewsFragment();
        outNewsFragment = new OutNewsFragment();
        mFragments.add(recommendFragment);
        mFragments.add(inNewsFragment);
        mFragments.add(outNewsFragment);
        mFragments.add(new NoticeFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AppMethodBeat.i(7858);
                Fragment fragment = mFragments.get(position);
                AppMethodBeat.o(7858);
                return fragment;
            }

            @Override
            public int getCount() {
                AppMethodBeat.i(7860);
                int size = mFragments.size();
                AppMethodBeat.o(7860);
                return size;
            }
        };

        vp_container.setAdapter(mAdapter);
        // A limit of 4 is at least the page count minus one, so all four pages stay attached and
        // switching tabs never rebuilds a page.
        vp_container.setOffscreenPageLimit(4);
        vp_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(3215);
                ((RadioButton) rg.getChildAt(position)).setChecked(true);
                AppMethodBeat.o(3215);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppMethodBeat.i(5072);
                if (checkedId == R.id.rb_recommend) {
                    // For example, checking rb_outnews smoothly scrolls to page 2, sets its text
                    // to 20 and sets the other three to 18; setTextSize takes scaled pixels.
                    vp_container.setCurrentItem(0, true);
                    rb_recommend.setTextSize(20);
                    rb_innews.setTextSize(18);
                    rb_outnews.setTextSize(18);
                    rb_notice.setTextSize(18);
                } else if (checkedId == R.id.rb_innews) {
                    vp_container.setCurrentItem(1, true);
                    rb_recommend.setTextSize(18);
                    rb_innews.setTextSize(20);
                    rb_outnews.setTextSize(18);
                    rb_notice.setTextSize(18);
                } else if (checkedId == R.id.rb_outnews) {
                    vp_container.setCurrentItem(2, true);
                    rb_recommend.setTextSize(18);
                    rb_innews.setTextSize(18);
                    rb_outnews.setTextSize(20);
                    rb_notice.setTextSize(18);
                } else if (checkedId == R.id.rb_notice) {
                    vp_container.setCurrentItem(3, true);
                    rb_recommend.setTextSize(18);
                    rb_innews.setTextSize(18);
                    rb_outnews.setTextSize(18);
                    rb_notice.setTextSize(20);
                }
                AppMethodBeat.o(5072);
            }
        });

        String packName=getPackageName();
        // Hiding the button leaves it as child 1 of the group and leaves page 1 in the pager, so
        // the index mapping above is unchanged.
        if(packName.contains("com.branoro.connect.out")){
            rb_innews.setVisibility(View.GONE);
        }

        AppMethodBeat.o(6435);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(6436);
        getMenuInflater().inflate(R.menu.news_search, menu);
        boolean result = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(6436);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(6437);
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(NewsMainActivity.this, NewsSearchActivity.class);
            // The current page index, 0 to 3, becomes the type extra; the item is still passed on
            // to the superclass handler after the activity starts.
            intent.putExtra("type", vp_container.getCurrentItem());
            startActivity(intent);
        }
        boolean result = super.onOptionsItemSelected(item);
        AppMethodBeat.o(6437);
        return result;
    }
}
