/*
 * Hosts the category tabs: a ViewPager filled by TabPagerAdapter and a TabLayout linked to it, so
 * each tab takes its title from the adapter and selects its page.
 */
package com.branoro.filepicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.adapter.TabPagerAdapter;

public class CategoryFragment extends Fragment {
    private ViewPager picker_category_pager;
    private TabLayout tab_layout;
    private TabPagerAdapter tabPagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(31753);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(31753);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(31756);
        View inflate = inflater.inflate(R.layout.fragment_category, null);
        picker_category_pager = inflate.findViewById(R.id.picker_category_pager);
        tab_layout = inflate.findViewById(R.id.tab_layout);
        // The host must be an AppCompatActivity. The adapter then uses the activity's fragment
        // manager, not this fragment's child manager.
        tabPagerAdapter = new TabPagerAdapter((AppCompatActivity) getActivity());
        picker_category_pager.setAdapter(tabPagerAdapter);
        // A limit equal to the page count keeps every page alive, so all category fragments are
        // created up front and each starts its own media query at once.
        picker_category_pager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        picker_category_pager.setCurrentItem(0);
        // Linking after setAdapter lets the TabLayout build one tab per page from getPageTitle.
        tab_layout.setupWithViewPager(picker_category_pager);
        AppMethodBeat.o(31756);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(31751);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(31751);
    }
}
