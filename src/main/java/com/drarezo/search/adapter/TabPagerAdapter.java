/*
 * Supplies the search result pages from a Menu: each menu item is one tab, its title is the tab
 * title, and its content description holds the class name of a SearchResultFragment to build.
 * Fragments are created by reflection on first request and cached by position, so getItem and
 * getFragmentAt return the same instance for a position.
 */
package com.drarezo.search.adapter;

import android.annotation.SuppressLint;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarezo.search.fragment.SearchResultFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Constructor;

/**
 * 搜索结果页Tab Adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private Menu mMenu;

    /**
     * Keyed by tab position and filled lazily by getFragmentAt.
     */
    private ArrayMap<Integer, SearchResultFragment> fragmentArrayMap;

    @SuppressLint("RestrictedApi")
    public TabPagerAdapter(@NonNull FragmentActivity activity, @NonNull Menu menu) {
        this(activity.getSupportFragmentManager());
        AppMethodBeat.i(47772);
        mMenu = menu;
        // Sized to the menu so one entry per tab fits without growing.
        fragmentArrayMap = new ArrayMap<>(menu.size());
        AppMethodBeat.o(47772);
    }

    private TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private SearchResultFragment getTabFragmentByClassName(@NonNull String className) {
        AppMethodBeat.i(47784);
        SearchResultFragment fragment;
        try {
            // The class must exist, be a SearchResultFragment and have a public no-argument
            // constructor; any failure, including a wrong type, surfaces as a RuntimeException
            // naming the class.
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor();
            fragment = (SearchResultFragment) constructor.newInstance();
        } catch (Exception e) {
            RuntimeException e1 = new RuntimeException("Can not find class " + className, e);
            AppMethodBeat.o(47784);
            throw e1;
        }
        AppMethodBeat.o(47784);
        return fragment;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(47779);
        // The tab count always equals the menu size.
        int size = mMenu.size();
        AppMethodBeat.o(47779);
        return size;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AppMethodBeat.i(47782);
        CharSequence title = mMenu.getItem(position).getTitle();
        AppMethodBeat.o(47782);
        return title;
    }

    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap() {
        return fragmentArrayMap;
    }

    public SearchResultFragment getFragmentAt(int position) {
        AppMethodBeat.i(47774);
        SearchResultFragment fragment = fragmentArrayMap.get(position);
        // On first request the fragment is built from the menu item's content description and told
        // its position before it is cached.
        if (fragment == null) {
            fragment = getTabFragmentByClassName(MenuItemCompat.getContentDescription(mMenu.getItem(position)).toString());
            fragment.setPosition(position);
            fragmentArrayMap.put(position, fragment);
        }
        AppMethodBeat.o(47774);
        return fragment;
    }

    @Override
    public SearchResultFragment getItem(int position) {
        AppMethodBeat.i(47787);
        SearchResultFragment fragment = getFragmentAt(position);
        AppMethodBeat.o(47787);
        return fragment;
    }

}
