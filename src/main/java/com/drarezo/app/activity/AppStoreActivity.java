/*
 * Shows app-store pages in a ViewPager fed by an AppPagerAdapter, with a TabLayout tied to the
 * pager. start opens the screen from any Context. onCreate sets the layout, binds the annotated
 * views, wires the adapter and tabs, then removes toolbar elevation. Each onResume attaches the
 * activity to the shared connection-change observer.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.app.adapter.AppPagerAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.receiver.ConnectionChangeReceiver;

public class AppStoreActivity extends McBaseActivity {

    @BindView(com.branoro.wrap.R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    AppPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        AppMethodBeat.i(51724);
        Intent intent = new Intent(context, AppStoreActivity.class);
        context.startActivity(intent);
        AppMethodBeat.o(51724);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(51725);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_store);
        // Must follow setContentView: mTabLayout and mViewPager stay null until this runs, and
        // afterViews dereferences both.
        ButterKnife.bind(this);
        afterViews();
        disableToolbarElevation();
        AppMethodBeat.o(51725);
    }


    private void afterViews() {
        AppMethodBeat.i(51726);
        mPagerAdapter = new AppPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        // The tabs are built from the pager's adapter, so the adapter has to be set first.
        mTabLayout.setupWithViewPager(mViewPager);
        View view = (View) mTabLayout.getParent();
        // Hides the tab strip's parent container; the tabs still exist and the pager still pages,
        // but no tab row is shown.
        view.setVisibility(View.GONE);
        AppMethodBeat.o(51726);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(51727);
        super.onResume();
        // Runs on every resume, not only on creation.
        ConnectionChangeReceiver.Observer.getInstance().attach(this);
        AppMethodBeat.o(51727);
    }


    @Override
    public int getActionBarTitle() {
        return R.string.appstore;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes this activity and its focus state to AppMethodBeat after the normal handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
