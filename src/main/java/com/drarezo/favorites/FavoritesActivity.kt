/*
 * Hosts the favorites screen: a search bar, a tab strip and a swipeable pager of
 * FavoritesListFragment pages built by FavoritesPagerAdapter. The same activity runs in three
 * modes chosen from intent extras: plain browsing, chat selection (one page, tabs hidden, pager
 * locked) and search. Search mode is a second copy of the activity, started by search() with a
 * shared-element transition on the search bar. In search mode the typed keyword is kept in keyword
 * and pushed to the visible page's fragment on the keyboard's search action, and again whenever
 * another page is selected. enableSelect, from Selectable, hides the tabs and search bar and locks
 * swiping while selection is on.
 */
package com.drarezo.favorites

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.drarezo.im.api.manager.AudioManagerProvider
import com.drarezo.util.KeyboardUtils
import com.drarezo.widget.McSearchView
import com.drarezo.widget.McViewPager
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat

class FavoritesActivity : McBaseActivity(), Selectable {
    companion object {
        const val TRANSITION_SEARCH = "search"
        const val TRANSITION_TAB = "tab"
        const val TRANSITION_APPBAR = "appbar"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_FOR_CHAT = "useForChat"

        /**
         * Starts another FavoritesActivity in search mode. The current intent is copied, so its
         * extras, such as those a chat caller passed, carry over to the new instance and its
         * fragments. On Lollipop and later the search bar is passed as the shared element named
         * TRANSITION_SEARCH, which onCreate also gives the new activity's search view, so the bar
         * animates between the two screens.
         */
        fun search(context: FavoritesActivity) {
            AppMethodBeat.i(90341)
            val intent = Intent(context.intent)
            intent.component = ComponentName(context, FavoritesActivity::class.java)
            intent.putExtra(EXTRA_SEARCH, true)
            intent.putExtra(EXTRA_FOR_CHAT, context.intent.getBooleanExtra(EXTRA_FOR_CHAT, false))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(
                        intent, ActivityOptions.makeSceneTransitionAnimation(
                        context,
                        Pair.create<View, String>(context.searchView, TRANSITION_SEARCH)
                ).toBundle()
                )
            } else {
                context.startActivity(intent)
            }
            AppMethodBeat.o(90341)
        }

        fun start(context: Context) {
            AppMethodBeat.i(90342)
            val intent = Intent(context, FavoritesActivity::class.java)
            context.startActivity(intent)
            AppMethodBeat.o(90342)
        }

        /**
         * Copies the caller's intent so its extras reach each page fragment as arguments (see
         * FavoritesPagerAdapter.getItem), retargets it at this activity and forces chat-selection
         * mode.
         */
        fun startForChat(context: Context, intent: Intent) {
            AppMethodBeat.i(90343)
            val chatIntent = Intent(intent)
            chatIntent.component = ComponentName(context, FavoritesActivity::class.java)
            chatIntent.putExtra(EXTRA_FOR_CHAT, true)
            context.startActivity(chatIntent)
            AppMethodBeat.o(90343)
        }
    }

    private lateinit var searchView: McSearchView
    private lateinit var tab_layout: TabLayout
    private lateinit var appbar: AppBarLayout
    private lateinit var viewpager: McViewPager
    private lateinit var mAdapter: FavoritesPagerAdapter

    /**
     * Chat-selection flag; within this class it is assigned only in getActionBarTitle, so
     * onCreate's mode checks read whatever value that call left.
     */
    var forChat = false
    private var keyword: String? = null
    override fun getToolbarId(): Int {
        return com.branoro.wrap.R.id.toolbar
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun getActionBarTitle(): Int {
        AppMethodBeat.i(130083)
        // Reads the chat flag as a side effect of the title lookup. For example,
        // EXTRA_FOR_CHAT=true gives the select title and makes onCreate show a single tab when not
        // searching.
        forChat = intent.getBooleanExtra(EXTRA_FOR_CHAT, false)
        if (forChat) {
            AppMethodBeat.o(130083)
            return com.branoro.connect.R.string.p_favorites_select_title
        }
        AppMethodBeat.o(130083)
        return com.branoro.connect.R.string.p_favorites_title
    }

    /**
     * enable=true hides the tabs and search bar and locks the pager, so the user cannot swipe to
     * another page mid-selection. false makes both visible and unlocks the pager regardless of
     * mode.
     */
    override fun enableSelect(enable: Boolean) {
        AppMethodBeat.i(130091)
        tab_layout.visibility = if (enable) View.GONE else View.VISIBLE
        viewpager.isLocked = tab_layout.visibility == View.GONE
        searchView.visibility = tab_layout.visibility
        AppMethodBeat.o(130091)
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    /**
     * Clears the query, hides the cancel button and the keyboard, then runs the inherited back
     * handling; the search-mode cancel button reuses this path.
     */
    override fun onBackPressed() {
        AppMethodBeat.i(130093)
        searchView.editText.setText(null)
        searchView.showCancelButton(false)
        KeyboardUtils.hideSoftInput(activity)
        super.onBackPressed()
        AppMethodBeat.o(130093)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(130087)
        super.onCreate(savedInstanceState)
        setContentView(com.branoro.connect.R.layout.p_favorites_activity_category)
        searchView = findViewById(com.branoro.connect.R.id.searchView)
        tab_layout = findViewById(com.branoro.wrap.R.id.tab_layout)
        appbar = findViewById(com.branoro.wrap.R.id.appbar)
        viewpager = findViewById(com.branoro.connect.R.id.viewpager)
        // These transition names must match the shared element that search() passes, so a
        // search-mode instance can animate its bar in.
        ViewCompat.setTransitionName(searchView, TRANSITION_SEARCH)
        ViewCompat.setTransitionName(tab_layout, TRANSITION_TAB)
        ViewCompat.setTransitionName(appbar, TRANSITION_APPBAR)
        tab_layout.setupWithViewPager(viewpager)
        tab_layout.setTabTextColors(ContextCompat.getColor(this, com.branoro.news.R.color.M08), ContextCompat.getColor(this, com.branoro.news.R.color.A06))
        // search() sets this to true; start() never sets it.
        val isSearch = intent.getBooleanExtra(EXTRA_SEARCH, false)
        // Outside search, chat mode uses a one-page adapter; search mode always gets every
        // category page.
        mAdapter = if (forChat && !isSearch) {
            //聊天选择时只显示一个Tab
            object : FavoritesPagerAdapter(this) {
                override fun getCount(): Int {
                    return 1
                }
            }
        } else {
            FavoritesPagerAdapter(this)
        }
        viewpager.adapter = mAdapter
        // tabCount follows the adapter just set, because the TabLayout was linked to the pager
        // above. No page is destroyed while swiping, and in chat mode the limit is 1.
        viewpager.offscreenPageLimit = tab_layout.tabCount
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Re-applies the current keyword to the newly selected page so every tab shows results
            // for the same query; keyword stays null outside search mode.
            override fun onPageSelected(position: Int) {
                AppMethodBeat.i(120854)
                (mAdapter.getItem(position) as FavoritesListFragment).search(keyword)
                AppMethodBeat.o(120854)
            }

        })
        // Search mode hides the toolbar and turns the bar into an editable field whose cancel
        // button leaves the way back does.
        if (isSearch) {
            toolbar?.visibility = View.GONE
            searchView.setInputEnable(true)
            searchView.showCancelButton(true)
            searchView.setOnCancelListener(object : McSearchView.OnCancelListener {
                override fun onCancel(view: View) {
                    AppMethodBeat.i(95533)
                    onBackPressed()
                    AppMethodBeat.o(95533)
                }
            })
            searchView.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    AppMethodBeat.i(121961)
                    // Only the keyboard's search action triggers a query: the keyword is kept for
                    // later page switches and sent to the fragment currently shown. Returning
                    // false for other actions leaves them to the default handling.
                    return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = searchView.editText.text.toString()
                        val fragment = mAdapter.getItem(viewpager.currentItem)
                        (fragment as FavoritesListFragment).search(keyword)
                        AppMethodBeat.o(121961)
                        true
                    } else {
                        AppMethodBeat.o(121961)
                        false
                    }
                }
            })
            // Runs once the main thread's message queue goes idle, after the messages already
            // queued during startup, and taps the bar's label. Returning false removes the
            // handler, so it fires only once.
            Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    AppMethodBeat.i(77687)
                    searchView.findViewById<View>(com.branoro.news.R.id.search_bar_label).performClick()
                    AppMethodBeat.o(77687)
                    return false
                }
            })
        } else {
            // In browse and chat modes, tapping the bar opens a separate search instance instead
            // of searching in place.
            searchView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    AppMethodBeat.i(38972)
                    search(this@FavoritesActivity)
                    AppMethodBeat.o(38972)
                }
            })
        }
        // Tabs are hidden only for chat selection outside search, and the pager is locked exactly
        // when they are hidden, since a single page has nothing to swipe to.
        if (forChat && !isSearch) {
            tab_layout.visibility = View.GONE
        } else {
            tab_layout.visibility = View.VISIBLE
        }
        viewpager.isLocked = tab_layout.visibility == View.GONE
        AppMethodBeat.o(130087)
    }

    override fun onDestroy() {
        AppMethodBeat.i(130095)
        super.onDestroy()
        // Closes the audio manager from AudioManagerProvider each time this activity is destroyed.
        AudioManagerProvider.getAudioManager().close()
        AppMethodBeat.o(130095)
    }


}
