/*
 * Feeds a ViewPager with one fragment per tab, taking the tab count and titles from a string array
 * resource and choosing the fragment for each position in getItem.
 */
package com.branoro.filepicker.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.fragment.CategoryCommomFragment;
import com.branoro.filepicker.fragment.PictureFragment;
import com.branoro.filepicker.type.CategoryType;

public class TabPagerAdapter extends FragmentPagerAdapter{
    private String[] tabs;

    public TabPagerAdapter(AppCompatActivity context) {
        super(context.getSupportFragmentManager());
        AppMethodBeat.i(30465);
        this.tabs= context.getResources().getStringArray(R.array.file_picker_tabs);
        AppMethodBeat.o(30465);
    }

    @Override
    public int getCount() {
        return this.tabs.length;
    }

    /**
     * Positions 0 to 4 map to document, picture, video, audio and other lists, and the picture tab
     * uses its own fragment class. Any other position falls back to a document list, so an array
     * with six titles would give a second document tab.
     */
    @Override
    public Fragment getItem(int position) {
        AppMethodBeat.i(30467);
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = CategoryCommomFragment.create(CategoryType.DOCUMENT);
                break;
            case 1:
                fragment = new PictureFragment();
                break;
            case 2:
                fragment = CategoryCommomFragment.create(CategoryType.VIDEO);
                break;
            case 3:
                fragment = CategoryCommomFragment.create(CategoryType.AUDIO);
                break;
            case 4:
                fragment = CategoryCommomFragment.create(CategoryType.OTHERS);
                break;
            default:
                fragment = CategoryCommomFragment.create(CategoryType.DOCUMENT);
                break;
        }
        AppMethodBeat.o(30467);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the array, so the order of its entries must match the cases in
        // getItem.
        return this.tabs[position];
    }
}
