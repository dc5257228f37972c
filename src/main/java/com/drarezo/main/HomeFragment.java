/*
 * Shows a bottom navigation bar whose menu items are also the pages of a ViewPager. onCreateView
 * inflates the layout and binds both widgets. onViewCreated inflates the tab menu, builds a
 * HomeTabAdapter over it and links the two both ways: picking a nav item moves the pager, and a
 * page change checks the matching item, sets the status bar style and, for some tabs, logs a click
 * event. EventBus handlers update a tab's badge, show or hide the bar, and switch tabs by menu id.
 * mHomeTabAdapter exists only after onViewCreated, so methods that read it need that to have run
 * first.
 */
package com.drarezo.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.widget.McViewPager;
import com.drarezo.widget.badge.Badge;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.TaskCountBean;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.BottomBarEvent;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.fragment.McBaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * for bottom nav <p>
 *     首页
 */
public class HomeFragment extends McBaseFragment implements ViewPager.OnPageChangeListener, BottomNavigationView
        .OnNavigationItemSelectedListener {

    /**
     * Filled by HomeFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and null
     * before that.
     */
    @BindView(R.id.viewpager) McViewPager viewpager;
    @BindView(R.id.bottom_navigation_view) BottomNavigationViewEx bottomNavigationView;
    /**
     * Created in onViewCreated. getCurrentFragment, setCurrentTab and the badge update dereference
     * it without a null check.
     */
    private HomeTabAdapter mHomeTabAdapter;

    public static HomeFragment newInstance() {
        AppMethodBeat.i(116896);
        HomeFragment fragment = new HomeFragment();
        AppMethodBeat.o(116896);
        return fragment;
    }

    /**
     * 由切面决定初始选中的标签页
     */
    @McAspect
    private void setFlavorCurrentTab(BottomNavigationViewEx bottomNavigationView, McViewPager viewpager){
    }

    @NonNull
    public Fragment getCurrentFragment(){
        AppMethodBeat.i(116911);
        // getItem creates and caches the tab fragment if none exists yet, so this call can
        // instantiate it.
        Fragment fragment = mHomeTabAdapter.getItem(viewpager.getCurrentItem());
        AppMethodBeat.o(116911);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(116899);
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.app_p_home_tab_fragment, container,false);
        ButterKnife.bind(this, rootView);
        AppMethodBeat.o(116899);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateTabUnreadEvent event){
        // Runs on a background thread. The event's index is an adapter position, and identifier is
        // the tag passed to the count lookup.
        AppMethodBeat.i(116905);
        final int index = event.index;
        String tag = event.identifier;
        TaskCountBean.getTaskCount(getActivity(), tag, (countStr) -> {
            AppMethodBeat.i(116914);
            // Integer.parseInt throws NumberFormatException on a null or non-numeric count, and
            // the badge is then left unchanged.
            int count =  Integer.parseInt(countStr);
            // 切换到主线程更新角标
            Observable.empty().subscribeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .doOnTerminate(() -> {
                        AppMethodBeat.i(116916);
                        // Observable.empty emits nothing and completes as soon as it is subscribed
                        // on the main thread, so this terminate action is the only work and it
                        // runs there. A tab with no bound badge gives null and is skipped.
                        Badge badge = MainTabHelper.getBadge(mHomeTabAdapter.getItem(index));
                        if (badge != null) {
                            badge.setBadgeNumber(count);
                        }
                        AppMethodBeat.o(116916);
                    }).subscribe();
            AppMethodBeat.o(116914);
        });
        AppMethodBeat.o(116905);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(116902);
        bottomNavigationView.setId(com.branoro.news.R.id.bottom_navigation);
        // The menu must be inflated before the adapter is built, since the adapter takes its page
        // count, titles and fragments from it.
        bottomNavigationView.inflateMenu(R.menu.p_main_home_tabs);
        mHomeTabAdapter = new HomeTabAdapter(getChildFragmentManager(), bottomNavigationView.getMenu()) {
            @Override
            public void onCreateFragment(MenuItem menuItem, Fragment fragment) {
                AppMethodBeat.i(72876);
                // Each tab fragment gets its badge bound to the nav item with the same id, the
                // first time the adapter creates it.
                MainTabHelper.bindBadge(bottomNavigationView, menuItem.getItemId(), fragment);
                AppMethodBeat.o(72876);
            }
        };
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableItemShiftingMode(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.setTextSize(BottomNavigationViewEx.dp2px(getContext(), 4));
        viewpager.setAdapter(mHomeTabAdapter);
        viewpager.setLocked(true);
        // An offscreen limit equal to the tab count covers every page from any position, so all
        // tab fragments are created by the pager and kept.
        viewpager.setOffscreenPageLimit(mHomeTabAdapter.getCount());
        // 滑动监听
        viewpager.addOnPageChangeListener(this);
        // Called only once the adapter and the page listener are attached to the pager.
        setFlavorCurrentTab(bottomNavigationView, viewpager);
        initConfidentialityDialog();
        AppMethodBeat.o(116902);
    }

    @McAspect
    private void initConfidentialityDialog() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void setCurrentTab(int index) {
        AppMethodBeat.i(116913);
        // Any index past the last tab falls back to the first: with four tabs, 7 gives page 0.
        // Negative indices are passed on unchanged.
        if (index > mHomeTabAdapter.getCount() - 1) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(index);
        }
        AppMethodBeat.o(116913);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        AppMethodBeat.i(116910);
        // Uses the item's order value as the page index, so each menu item's order must equal its
        // position. Returning true lets the nav view show the item as selected.
        viewpager.setCurrentItem(item.getOrder());
        AppMethodBeat.o(116910);
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(116909);
        MenuItem item = bottomNavigationView.getMenu().getItem(position);
        item.setChecked(true);

        // getActivity is null once the fragment is detached, and a host that is not a BaseActivity
        // fails this cast.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null){
            // Every listed tab except tab_me asks for a light status bar. tab_me also sends no
            // click event, and unlisted ids do neither.
            switch (item.getItemId()){
                case R.id.tab_session:
                    activity.setWindowLightStatusBar(true);
                    DataRangers.Companion.clickButtonMessage();
                    break;
                case R.id.tab_me:
                    activity.setWindowLightStatusBar(false);
                    break;
                case R.id.tab_apps:
                    activity.setWindowLightStatusBar(true);
                    DataRangers.Companion.clickButtonWorkplace();
                    break;
                case R.id.tab_contacts:
                    activity.setWindowLightStatusBar(true);
                    DataRangers.Companion.clickButtonContacts();
                    break;
            }
        }
        AppMethodBeat.o(116909);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomBarEvent event){
        AppMethodBeat.i(116906);
        // GONE rather than INVISIBLE, so the bar stops taking layout space while hidden.
        if (!event.visible)
            bottomNavigationView.setVisibility(View.GONE);
        else
            bottomNavigationView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(116906);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeChangeTabEvent event){
        AppMethodBeat.i(116908);
        bottomNavigationView.setCurrentItemByMenuId(event.menuId);
        AppMethodBeat.o(116908);
    }
}
