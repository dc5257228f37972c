/*
 * Serves one pager page per item of the given menu: the page count, item ids and titles come
 * straight from the menu. getItem builds each page's fragment on first request from a class name
 * stored on its menu item. Each new fragment is passed to the onCreateFragment hook, which does
 * nothing here and is overridden by HomeFragment to bind badges. It is then cached by position, so
 * later calls return the same instance.
 */
package com.drarezo.main;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.annotations.NonNull;

public class HomeTabAdapter extends FragmentPagerAdapter {

    /**
     * Cache of created fragments keyed by page position, which is also the menu index.
     */
    private SparseArray<Fragment> fragmentArrayMap;
    private Menu mMenu;

    public HomeTabAdapter(@NonNull FragmentManager fm, @NonNull Menu menu) {
        super(fm);
        AppMethodBeat.i(107921);
        mMenu = menu;
        fragmentArrayMap = new SparseArray<>();
        AppMethodBeat.o(107921);
    }

    @Override
    public Fragment getItem(int position) {
        AppMethodBeat.i(107922);
        Fragment fragment = fragmentArrayMap.get(position);
        if (fragment == null) {
            int itemId = position;
            MenuItem item = mMenu.getItem(itemId);
            // 菜单项的 contentDescription 保存了对应 Fragment 的类名
            fragment = MainTabHelper.getTabFragmentByClassName(MenuItemCompat.getContentDescription(item).toString());
            // The hook runs before the fragment is cached, so it fires at most once per position
            // for this adapter instance.
            onCreateFragment(item, fragment);
            fragmentArrayMap.put(itemId, fragment);
        }
        AppMethodBeat.o(107922);
        return fragment;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(107924);
        int size = mMenu.size();
        AppMethodBeat.o(107924);
        return size;
    }

    @Override
    public long getItemId(int position) {
        AppMethodBeat.i(107927);
        // FragmentPagerAdapter uses this id to tag the fragments it adds, so tabs are keyed by
        // menu id rather than by position.
        long itemId = mMenu.getItem(position).getItemId();
        AppMethodBeat.o(107927);
        return itemId;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AppMethodBeat.i(107925);
        CharSequence title = mMenu.getItem(position).getTitle();
        AppMethodBeat.o(107925);
        return title;
    }


    public void onCreateFragment(MenuItem menuItem, Fragment fragment){
    }
}
