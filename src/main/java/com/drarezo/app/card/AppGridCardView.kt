/*
 * Shows a list of modules as a four-column grid card. A RecyclerView holds an AppGridAdapter
 * wrapped in a FooterAdapter that adds a trailing add item. The card passes its list calls
 * straight to the inner adapter, which owns moduleList and sends the matching notify call after
 * each change. An observer registered in onCreateView keeps the empty view and the grid in step
 * with the item count. Taps open a module, long presses pin a shortcut or show a dialog, and the
 * add item, the empty view and the dialog's positive button all lead to V5AppStoreActivity.
 */
package com.drarezo.app.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.app.activity.V5AppStoreActivity
import com.drarezo.base.McLifecycleProvider
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.BuildConfigHelper
import com.branoro.adapter.FooterAdapter
import com.branoro.bean.ModuleUIHelper
import com.branoro.commonui.fragment.McDialogFragment
import com.branoro.connect.databinding.PAppLayoutAppGridBinding
import com.branoro.connect.databinding.ViewWorkplaceAppItemBinding
import com.branoro.glide.GlideUtil
import com.branoro.map.sdk.model.ModuleInfo
import java.util.concurrent.TimeUnit

/**
 * 应用 -> 宫格布局
 */
class AppGridCardView(provider: McLifecycleProvider, module: ModuleInfo) : AbsCardView(provider, module), DataSet<ModuleInfo> {
    companion object {
        /**
         * Span count of the GridLayoutManager: 9 modules fill two full rows and one cell of a
         * third row, before the footer item.
         */
        private const val COLUMN_COUNT = 4
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PAppLayoutAppGridBinding
    private var mAppGridAdapter: AppGridAdapter

    init {
        // Created at construction, so data calls work before a view exists; without registered
        // observers the notify calls have no visible effect.
        mAppGridAdapter = AppGridAdapter()
    }

    /**
     * Compares the lists position by position. It returns false on a size mismatch or when any
     * pair differs in one of the five fields. Other fields, such as icon or taskCount, are
     * ignored, so changes to them alone do not count. Example: the same modules in a new order
     * differ in identifier at index 0, which gives false.
     */
    override fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        if (mAppGridAdapter.moduleList.size != data.size) return false
        mAppGridAdapter.moduleList.forEachIndexed { index, old ->
            data[index].let {
                //不同时为true,说明列表数据存在不同
                if (!(old.identifier == it.identifier &&
                                old.buildNo == it.buildNo &&
                                old.oldBuildNo == it.oldBuildNo &&
                                old.name == it.name &&
                                old.seq == it.seq
                                )) {
                    return false
                }
            }
        }

        return true
    }

    override fun getView(): View? {
        return container
    }

    /**
     * Replaces the list only when a checked field differs, which avoids a full rebind on an
     * identical refresh. The adapter then holds the caller's list object, so later addData and
     * removeData calls change that same list.
     */
    override fun onBind(data: ArrayList<ModuleInfo>) {
        if (!areItemsTheSame(data)) {
            mAppGridAdapter.moduleList = data
            mAppGridAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {

    }


    override fun onCreateView(controller: CardController): View {
        this.controller = controller
        // The FrameLayout is the card's root and is later returned by getView.
        container = FrameLayout(provider.context)
        binding = PAppLayoutAppGridBinding.inflate(LayoutInflater.from(provider.context), container, true)

        with(binding)
        {
            // Keeps the grid from handling nested scrolling itself inside a scrolling parent.
            grid.isNestedScrollingEnabled = false
            grid.layoutManager = GridLayoutManager(provider.context, COLUMN_COUNT)
        }

        // A non-empty adapter shows the grid and hides the empty view; zero items does the
        // reverse. Range inserts and removals are sent to onChanged because they can move the
        // count across zero. Range changes, such as badge updates, keep the count and are not
        // overridden.
        mAppGridAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (mAppGridAdapter.itemCount > 0) {
                    binding.emptyView?.visibility = View.GONE
                    binding.grid.visibility = View.VISIBLE
                } else {
                    binding.emptyView?.visibility = View.VISIBLE
                    binding.grid.visibility = View.GONE
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        }.apply { onChanged() })
        // A click opens the module only when the container's context is a FragmentActivity;
        // otherwise it does nothing.
        mAppGridAdapter.setOnItemClickListener(fun(_, item, _) {
            if (container!!.context is FragmentActivity) {
                ModuleUIHelper.handleModuleClick(container!!.context as FragmentActivity, item)
            }
        })
        // With the shortcut flag on, this pins a shortcut built from the item and its icon view.
        // With the flag off, it shows a confirmation dialog inside McDialogFragment, and the
        // positive button reuses the empty view's click. It returns true in every case, so the
        // long press is always consumed.
        mAppGridAdapter.setOnItemLongClickListener(fun(holder, item, _): Boolean {
            if (BuildConfigHelper.fShortCut()) {
                ShortcutHelper.pinShortcutCompat(provider.context, item, holder.binding.iconIv)
            } else {
                if (container!!.context is FragmentActivity) {

                    AlertDialog.Builder(container!!.context)
                            .setTitle(com.branoro.connect.R.string.p_app_warm_tips)
                            .setMessage(com.branoro.connect.R.string.p_app_workplace_to_edit_tips)
                            .setPositiveButton(com.branoro.connect.R.string.p_app_go, { _, _ ->
                                binding.emptyView.performClick()
                            })
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                            .create().let {
                                McDialogFragment.newInstance(it).show((container!!.context as FragmentActivity).supportFragmentManager)
                            }
                }
            }
            return true
        })

        // The add item's taps go to the empty view's click, so the footer and the empty state
        // share one action.
        val adapter = FooterAdapter(com.branoro.connect.R.layout.view_adapter_app_grid_add_v5, *arrayOf(mAppGridAdapter))
        adapter.setOnAddListener(object : FooterAdapter.OnItemClickListener {
            override fun onItemClick(v: View) {
                binding.emptyView.performClick()
            }
        })
        binding.grid.adapter = adapter

        binding.emptyView.setOnClickListener {
            V5AppStoreActivity.start(provider.context, true)
        }

        return container!!
    }


    override fun onViewCreated() {

    }

    override fun visible(): Boolean = true

    override fun setData(list: ArrayList<ModuleInfo>) {
        mAppGridAdapter.setData(list)
    }


    override fun updateBadge(map: Map<String, Int>) {
        mAppGridAdapter.updateBadge(map)
    }

    override fun updateModule(module: ModuleInfo, payloads: List<Any>?) {
        mAppGridAdapter.updateModule(module, payloads)
    }

    /**
     * Returns the adapter's list object itself; changing it directly skips the notify calls.
     */
    override fun getData(): ArrayList<ModuleInfo> = mAppGridAdapter.moduleList

    override fun addData(list: List<ModuleInfo>) {
        mAppGridAdapter.addData(list)
    }

    override fun addData(item: ModuleInfo) {
        mAppGridAdapter.addData(item)
    }

    override fun removeData(item: ModuleInfo) {
        mAppGridAdapter.removeData(item)
    }

    /**
     * Owns moduleList and the two listeners. Each change method pairs the list change with the
     * narrowest matching notify call.
     */
    class AppGridAdapter : RecyclerView.Adapter<AppGridHolder>(), DataSet<ModuleInfo> {
        companion object {
            private const val PAYLOAD_BADGE = 1
        }

        /**
         * Listeners receive the holder, the item and the adapter position at the time of the
         * event.
         */
        private var mOnItemClickListener: ((AppGridHolder, ModuleInfo, Int) -> Unit)? = null
        private var mOnItemLongClickListener: ((AppGridHolder, ModuleInfo, Int) -> Boolean)? = null

        internal var moduleList: ArrayList<ModuleInfo>

        init {
            moduleList = arrayListOf()
        }

        override fun getItemCount(): Int = moduleList.size

        fun setOnItemClickListener(listener: ((AppGridHolder, ModuleInfo, Int) -> Unit)?) {
            mOnItemClickListener = listener
        }

        fun setOnItemLongClickListener(listener: ((AppGridHolder, ModuleInfo, Int) -> Boolean)?) {
            mOnItemLongClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppGridHolder =
                AppGridHolder(ViewWorkplaceAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun setData(list: ArrayList<ModuleInfo>) {
            moduleList = list
            notifyDataSetChanged()
        }

        /**
         * Only identifiers present in the map are updated; the others keep their count. Example: a
         * map with "a" to 3 sets module a's taskCount to 3 and leaves the rest unchanged. The
         * PAYLOAD_BADGE payload lets onBindViewHolder refresh only the badge.
         */
        override fun updateBadge(map: Map<String, Int>) {
            this.moduleList.forEach {
                it.taskCount = map[it.identifier] ?: it.taskCount
            }
            notifyItemRangeChanged(0, moduleList.size, PAYLOAD_BADGE)
        }

        override fun updateModule(module: ModuleInfo, payloads: List<Any>?) {
            // Lookup uses ModuleInfo equality; when no match is found, nothing changes.
            val index = moduleList.indexOf(module)
            if (index > -1) {
                moduleList[index] = module
                // A null or empty payload list causes a full rebind; otherwise one notify call is
                // sent per payload.
                if (payloads.isNullOrEmpty()) notifyItemChanged(index) else payloads.forEach { notifyItemChanged(index, it) }
            }
        }

        override fun addData(list: List<ModuleInfo>) {
            // The start index is captured before addAll. Example: 5 items plus 3 new ones gives an
            // insert at 5 with a count of 3.
            val start = moduleList.size
            moduleList.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        override fun addData(item: ModuleInfo) {
            // The size read before add is the index the new item takes.
            moduleList.size.let {
                moduleList.add(item)
                notifyItemInserted(it)
            }
        }

        override fun removeData(item: ModuleInfo) {
            // The index is found before removal so notifyItemRemoved gets the old position; remove
            // deletes the same first equal element that indexOf found.
            val indexOf = moduleList.indexOf(item)
            if (indexOf > -1) {
                moduleList.remove(item)
                notifyItemRemoved(indexOf)
            }

        }

        /**
         * Only the first payload is checked: PAYLOAD_BADGE refreshes the badge alone, and any
         * other payload changes nothing. An empty payload list falls back to the full bind.
         */
        override fun onBindViewHolder(holder: AppGridHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                val item = moduleList[position]
                if (payloads[0] == PAYLOAD_BADGE) {
                    if (item.taskCount > 0) {
                        holder.binding.numTv.visibility = View.VISIBLE
                        holder.binding.numTv.text = item.taskCount.toString()
                    } else {
                        holder.binding.numTv.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Does the full bind: tag, name, icon, listeners and badge.
         */
        override fun onBindViewHolder(holder: AppGridHolder, position: Int) {
            val item = moduleList[position]
            holder.itemView.tag = item.identifier
            holder.binding.nameTv.text = item.name
            GlideUtil.loadModuleIcon(holder.binding.iconIv, item.icon)
            // Only the first click in any 500 ms window goes through. The position is read when
            // the click happens, and NO_POSITION is skipped so a removed or recycled holder never
            // indexes the list.
            RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { mOnItemClickListener?.invoke(holder, moduleList[it], it) }
            }
            holder.itemView.setOnLongClickListener {
                // Returns false when there is no position or no listener, so the long press is not
                // consumed.
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { mOnItemLongClickListener?.invoke(holder, moduleList[it], it) } ?: false
            }
            // The badge shows only for positive counts; zero or a negative count hides it.
            if (item.taskCount > 0) {
                holder.binding.numTv.visibility = View.VISIBLE
                holder.binding.numTv.text = item.taskCount.toString()
            } else {
                holder.binding.numTv.visibility = View.GONE
            }
        }
    }

    class AppGridHolder(itemView: ViewWorkplaceAppItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        /**
         * Exposed so the adapter and the long-press listener can reach the item's views, such as
         * iconIv for shortcut pinning.
         */
        val binding: ViewWorkplaceAppItemBinding = itemView
    }


}
