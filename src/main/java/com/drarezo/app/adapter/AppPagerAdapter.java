/*
 * Supplies a ViewPager with a single page, an AppStoreFragment created with argument 1, using the
 * activity's support FragmentManager and tab titles from a string array resource.
 */
package com.drarezo.app.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.branoro.connect.R;
import com.drarezo.app.fragment.AppStoreFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AppPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs;

    public AppPagerAdapter(AppCompatActivity activity) {
        super(activity.getSupportFragmentManager());
        AppMethodBeat.i(69505);
        tabs = activity.getResources().getStringArray(R.array.p_app_store_tabs);
        AppMethodBeat.o(69505);
    }

    @Override
    public Fragment getItem(int position) {
        AppMethodBeat.i(69508);
        // The position is not used; with getCount fixed at 1, only position 0 is requested.
        AppStoreFragment fragment = AppStoreFragment.newInstance(1);
        AppMethodBeat.o(69508);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab array must have at least as many entries as getCount returns.
        return tabs[position];
    }

    @Override
    public int getCount() {
        return 1;
    }
}
