/*
 * Supplies one FavoritesListFragment page per entry in the p_favorites_category string array and
 * uses that entry as the tab title. Fragments are created on first request and cached by position,
 * so repeated getItem calls return the same instance; the activity relies on this to send searches
 * to the visible page.
 */
package com.drarezo.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.branoro.connect.R
import com.branoro.agent.trace.core.AppMethodBeat

open class FavoritesPagerAdapter(activity: FragmentActivity) : FragmentPagerAdapter(activity.supportFragmentManager) {

    private val category: Array<String> = activity.resources.getStringArray(R.array.p_favorites_category)
    /**
     * Holds one slot per category, null until getItem first fills it; it is sized by category even
     * when a subclass reports fewer pages.
     */
    private val fragmentArray: Array<Fragment?>
    var activity: FragmentActivity = activity
        set(value) {
            AppMethodBeat.i(46869)
            field = value
            AppMethodBeat.o(46869)
        }

    init {
        AppMethodBeat.i(46872)
        fragmentArray = arrayOfNulls(category.size)
        AppMethodBeat.o(46872)
    }

    override fun getCount(): Int {
        return category.size
    }

    override fun getItem(position: Int): Fragment {
        AppMethodBeat.i(46868)
        if (fragmentArray[position] == null) {
            val fragment = FavoritesListFragment.newInstance(position)
            // Gives each page the hosting activity's intent extras, which are null if it has none,
            // replacing any arguments newInstance set.
            fragment.arguments = activity.intent.extras
            fragmentArray[position] = fragment
        }
        val item = fragmentArray[position]!!
        AppMethodBeat.o(46868)
        return item

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return category[position]
    }
}
