/*
 * Shows a list of modules as swipeable pages with a tab strip, an add button and a title that is
 * shown only while there are no pages. onCreateView builds the layout and the CardPagerAdapter, so
 * onBind, onViewCreated, onRefresh and updateBadge all need it to have run first. After
 * onViewCreated the view and its adapter hold the same sorted ArrayList, so badge counts written
 * by the view are seen by the adapter's titles. The adapter keeps one WeexCardView per module
 * identifier and binds, renders or refreshes a card when it becomes the current page.
 */
package com.drarezo.app.card

import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drarezo.base.McLifecycleProvider
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.databinding.PAppLayoutCardPagerBinding
import com.branoro.map.sdk.model.ModuleInfo
import androidx.viewpager.widget.PagerAdapter

class CardPagerView(val provider: McLifecycleProvider, var moduleList: ArrayList<ModuleInfo>) :
    CardViewGroup {
    companion object {
        const val ID = Long.MAX_VALUE
        const val IDENTIFIER = "com.meiclound.cardPagerView"
    }

    private var container: LinearLayout? = null
    private lateinit var binding: PAppLayoutCardPagerBinding
    private var onAddButtonClickListener: ((View) -> Unit)? = null
    override fun id(): Long {
        return ID
    }

    override fun identifier(): String {
        return IDENTIFIER
    }

    override fun getData(): ArrayList<ModuleInfo>? = moduleList

    /**
     * Compares in order on identifier, buildNo, name and cardSeq only, so the same modules in a
     * different order count as different, while a change in taskCount alone does not.
     */
    override fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        AppMethodBeat.i(130230)

        if (this.moduleList.size != data.size) {
            AppMethodBeat.o(130230)
            return false
        }

        for (i in 0 until moduleList.size) {
            if (moduleList[i].identifier != data[i].identifier
                || moduleList[i].buildNo != data[i].buildNo
                || moduleList[i].name != data[i].name
                || moduleList[i].cardSeq !=data[i].cardSeq) {
                AppMethodBeat.o(130230)
                return false
            }
        }
        AppMethodBeat.o(130230)

        return true
    }

    override fun getView(): View? = container

    /**
     * Rebuilds the pages only when the new list differs by areItemsTheSame; on a rebuild the list
     * object passed in is kept and later sorted in place.
     */
    override fun onBind(data: ArrayList<ModuleInfo>) {
        AppMethodBeat.i(130228)

        if (!areItemsTheSame(data)) {
            this.moduleList = data
            onViewCreated()
        }
        AppMethodBeat.o(130228)
    }

    override fun onDestroy() {
    }

    override fun seq(): Int {
        return -1
    }

    override fun visible(): Boolean {
        return true
    }

    override fun onCreateView(controller: CardController): View {
        AppMethodBeat.i(130217)

        // A plain vertical LinearLayout is the root returned by getView, and the binding's layout
        // is inflated into it.
        container = LinearLayout(provider.getContext())
        container!!.orientation = LinearLayout.VERTICAL
        val inflate = LayoutInflater.from(provider.getContext())
        binding = PAppLayoutCardPagerBinding.inflate(inflate, container!!)
        binding.addBtn.setOnClickListener {
            AppMethodBeat.i(105958)

            onAddButtonClickListener?.invoke(it)
            AppMethodBeat.o(105958)
        }
        mAdapter = CardPagerAdapter(provider)
        // Keeps one page on each side of the current page alive.
        binding.viewpager.offscreenPageLimit = 1
        binding.viewpager.setAdapter(mAdapter)
        // With autoRefresh true the tabs are rebuilt from getPageTitle whenever the adapter
        // reports a change.
        binding.tabLayout.setupWithViewPager(binding.viewpager, true);

        mAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                AppMethodBeat.i(68135)

                // Shows the title only when the adapter has no pages, for example after a bind
                // with an empty list.
                binding.title.setVisibility(if (mAdapter.getCount() > 0) View.GONE else View.VISIBLE)
                AppMethodBeat.o(68135)
            }

            override fun onInvalidated() {
                AppMethodBeat.i(68136)

                // An invalidated data set is handled the same way as a change.
                onChanged()
                AppMethodBeat.o(68136)
            }
        })
        AppMethodBeat.o(130217)

        return container!!
    }

    override fun onViewCreated() {
        AppMethodBeat.i(130220)

        // Higher cardSeq first, then higher widgetId
        mAdapter.moduleList = moduleList.apply {
            // Sorts the view's own list in place; apply returns that same object, so the adapter's
            // list and moduleList are one ArrayList from here on.
            sortWith(Comparator { o1, o2 ->
                AppMethodBeat.i(123207)

                // Subtracting o1 from o2 puts cardSeq 5 before 2, and on equal cardSeq widgetId 9
                // sorts before 4.
                val diff = o2.cardSeq - o1.cardSeq
                AppMethodBeat.o(123207)
                if (diff == 0) o2.widgetId.compareTo(o1.widgetId) else diff
            })
        }
        // Goes through the adapter's override, so cached cards whose module left the list are
        // destroyed before the pager updates.
        mAdapter.notifyDataSetChanged()
        AppMethodBeat.o(130220)
    }

    override fun onRefresh() {
        AppMethodBeat.i(130232)

        mAdapter.refresh()
        AppMethodBeat.o(130232)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(130233)

        super.setUserVisibleHint(isVisibleToUser)
        // The hint may arrive before onCreateView, when the lateinit adapter does not exist yet.
        if (::mAdapter.isInitialized) {
            mAdapter.setUserVisibleHint(isVisibleToUser)
        }
        AppMethodBeat.o(130233)
    }

    /**
     * Only modules named in the map are updated; an entry with a null value leaves taskCount as it
     * was.
     */
    override fun updateBadge(map: Map<String, Int>) {
        AppMethodBeat.i(130226)

        for (i in 0 until moduleList.size) {
            if (map.containsKey(moduleList[i].identifier)) {
                moduleList[i].taskCount =
                    map.get(moduleList[i].identifier) ?: moduleList[i].taskCount
                // Tab i matches module i because the tabs come from the same sorted list; a count
                // of 3 on "Tasks" gives "Tasks(3)", and 0 gives "Tasks".
                binding.tabLayout.getTabAt(i)?.setText(mAdapter.getPageTitle(i))
            }
        }
        // Every cached card receives the whole map, not only the updated ones.
        mAdapter.updateBadge(map)
        AppMethodBeat.o(130226)
    }

    class CardPagerAdapter(
        private var provider: McLifecycleProvider
    ) : PagerAdapter(), CardController {

        /**
         * Keyed by module identifier, so a module that moves to another page reuses its card and
         * rendered view.
         */
        private val cardViewCache = HashMap<String, WeexCardView>()
        private var mCurrentPrimaryItem: WeexCardView? = null
        internal var moduleList = ArrayList<ModuleInfo>()
        /**
         * Set by refresh and cleared in setPrimaryItem once the current card has been refreshed.
         */
        private var refresh: Boolean = false
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            AppMethodBeat.i(44589)

            val isViewFromObject = view == (`object` as CardView).view
            AppMethodBeat.o(44589)
            return isViewFromObject
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            AppMethodBeat.i(44595)

            container.removeView((`object` as CardView).view)
            AppMethodBeat.o(44595)
        }

        override fun getCount(): Int {
            AppMethodBeat.i(44592)
            val size = moduleList.size
            AppMethodBeat.o(44592)
            return size
        }

        fun getItem(position: Int): ModuleInfo {
            AppMethodBeat.i(44597)

            val moduleInfo = moduleList[position]
            AppMethodBeat.o(44597)
            return moduleInfo
        }

        /**
         * POSITION_NONE makes the pager destroy the page and instantiate it again.
         */
        override fun getItemPosition(`object`: Any): Int {
            AppMethodBeat.i(44602)

            if (moduleList.isEmpty()) {
                AppMethodBeat.o(44602)
                return POSITION_NONE
            }
            val cardViw = `object` as WeexCardView
            val module = cardViw.module
            var indexOf = moduleList.indexOf(module)
            // The tag is the position given at instantiateItem, so a card whose module moved, say
            // from page 2 to page 0, is rebuilt at its new place.
            if (indexOf == -1 || cardViw.getTag() != indexOf) {
                AppMethodBeat.o(44602)
                return POSITION_NONE
            }
            // When the module is still at its tagged index, the base class answer is used, which
            // keeps the page where it is.
            val itemPosition = super.getItemPosition(`object`)
            AppMethodBeat.o(44602)
            return itemPosition;
        }

        override fun getPageTitle(position: Int): CharSequence? {
            AppMethodBeat.i(44599)

            val module = moduleList.get(position)
            val pageTitle =
                if (module.taskCount > 0) module.name + "(${module.taskCount})" else module.name
            AppMethodBeat.o(44599)
            return pageTitle
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            AppMethodBeat.i(44594)

            val moduleId = getItem(position).identifier
            // Looks up a cached card for this module before creating a new one.
            var view = cardViewCache.get(moduleId)
            if (view == null) {
                view =  WeexCardView(provider, getItem(position))
                cardViewCache[moduleId] = view
            }
            view.setTag(position)
            // Reuses the card's existing view and only calls onCreateView, with this adapter as
            // controller, when the card has none.
            container.addView(view.view ?: view.onCreateView(this))
            AppMethodBeat.o(44594)
            return view
        }

        override fun hideCard(card: CardView) {
            AppMethodBeat.i(44609)

            AppMethodBeat.o(44609)
        }

        override fun notifyCard(card: CardView, payload: Any?) {
            AppMethodBeat.i(44605)

            AppMethodBeat.o(44605)
        }

        override fun showCard(card: CardView) {
            AppMethodBeat.i(44607)

            AppMethodBeat.o(44607)
        }

        /**
         * Prunes cache entries whose module is no longer in moduleList, calling onDestroy on each,
         * before the pager is told.
         */
        override fun notifyDataSetChanged() {
            AppMethodBeat.i(44618)

            cardViewCache.iterator().apply {
                while (hasNext()) {
                    val next = next()

                    // Removes through the iterator so the map can be changed while it is walked.
                    if (moduleList.contains(next.value?.module).not()) {
                        next.value?.onDestroy()
                        remove()
                    }
                }
            }
            super.notifyDataSetChanged()
            AppMethodBeat.o(44618)
        }

        /**
         * The pager calls this repeatedly for the same page, so work is done only when the primary
         * card changes or a refresh is pending.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            AppMethodBeat.i(44596)

            val item = `object` as WeexCardView
            when {
                mCurrentPrimaryItem != item -> {
                    mCurrentPrimaryItem?.apply {
                        setUserVisibleHint(false)
                    }
                    item.setUserVisibleHint(true)
                    mCurrentPrimaryItem = item
                    // The position check guards against a list that shrank before this call.
                    if (!moduleList.isNullOrEmpty() && position < moduleList.size) {
                        item.onBind(arrayListOf(moduleList[position]))
                        if (!item.hasRendered()) {
                            item.onViewCreated()
                        } else {
                            item.onRefresh()
                        }
                    }
                }
                // A pending refresh applies only to a card that has already rendered; otherwise
                // the flag stays set.
                this.refresh && item.hasRendered() -> {
                    this.refresh = false
                    item.onRefresh()
                }
            }
            AppMethodBeat.o(44596)
        }

        /**
         * Calls the base notifyDataSetChanged directly, so the cache is not pruned, and leaves the
         * actual reload to setPrimaryItem.
         */
        fun refresh() {
            AppMethodBeat.i(44613)

            this.refresh = true
            super.notifyDataSetChanged()
            AppMethodBeat.o(44613)
        }

        fun setUserVisibleHint(isVisibleToUser: Boolean) {
            AppMethodBeat.i(44614)

            mCurrentPrimaryItem?.setUserVisibleHint(isVisibleToUser)
            AppMethodBeat.o(44614)
        }

        fun updateBadge(map: Map<String, Int>) {
            AppMethodBeat.i(44611)

            cardViewCache.forEach { (_, cardView) ->
               cardView.updateBadge(map)
            }
           AppMethodBeat.o(44611)
        }
    }

    /**
     * Created in onCreateView; methods other than setUserVisibleHint use it without an
     * isInitialized check.
     */
    private lateinit var mAdapter: CardPagerAdapter
    fun setOnAddButtonClickListener(listener: ((View) -> Unit)?) {
       this.onAddButtonClickListener = listener
    }

}
