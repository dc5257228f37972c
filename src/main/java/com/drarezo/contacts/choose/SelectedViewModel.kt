/*
 * Holds the current selection and its read-only subset, sending every change through
 * SelectedLiveData so observers registered with observe are told. One instance is shared by all
 * activities that attach through the singleton factory, which counts each create. Each onCleared
 * decrements that count, and at zero the sets are emptied and the instance dropped.
 */
package com.drarezo.contacts.choose

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.drarezo.contacts.choose.item.SelectedItem
import com.branoro.agent.trace.core.AppMethodBeat
import java.util.concurrent.atomic.AtomicInteger

/**
 * 保存已选项的ViewModel，添加和删除都经由此处，变更通过LiveData通知观察者
 */
class SelectedViewModel : ViewModel() {

    private val liveData: SelectedLiveData = SelectedLiveData()

    /**
     * 不可删除的已选项
     */
    private val readOnlyData = LinkedHashSet<SelectedItem>()

    /**
     * 是否能删除
     */
    var canRemove: Boolean = false
        private set

    /**
     * Replaces the whole selection: both sets are emptied first, so observers are called once
     * after the clear and again after the add. Example: ([a, b], false) leaves selected {a, b},
     * read-only {a, b} and canRemove false, while ([a, b]) leaves the read-only set empty.
     */
    fun setSelectedItems(selectedItemList: Collection<SelectedItem>, canRemove: Boolean = true) {
        AppMethodBeat.i(43970)
        readOnlyData.clear()
        liveData.clear()
        if (!canRemove) {
            readOnlyData.addAll(selectedItemList)
        }
        this.canRemove = canRemove
        liveData.addSelectedItem(selectedItemList)
        AppMethodBeat.o(43970)
    }


    /**
     * Adds without touching the read-only set; an item already present is kept once.
     */
    fun addSelectedItem(selectedItemList: Collection<SelectedItem>) {
        AppMethodBeat.i(43966)
        liveData.addSelectedItem(selectedItemList)
        AppMethodBeat.o(43966)
    }

    fun addSelectedItem(selectedItem: SelectedItem) {
        AppMethodBeat.i(43961)
        liveData.addSelectedItem(selectedItem)
        AppMethodBeat.o(43961)
    }

    /**
     * Removes from the live set only; canRemove and the read-only set are not consulted here.
     */
    fun removeSelectedItem(selectedItem: SelectedItem) {
        AppMethodBeat.i(43976)
        liveData.remove(selectedItem)
        AppMethodBeat.o(43976)
    }

    fun clear() {
        AppMethodBeat.i(43981)
        readOnlyData.clear()
        liveData.clear()
        AppMethodBeat.o(43981)
    }

    /**
     * Returns the internal set itself, typed as read-only, so later changes show through.
     */
    val readOnlySelectedItems: Set<SelectedItem>
        get() = readOnlyData


    val selectedItems: Set<SelectedItem>
        get() {
            AppMethodBeat.i(43957)
            val selectedItems = liveData.getValue()
            AppMethodBeat.o(43957)
            return selectedItems
        }


    fun notifyDataSetChanged() {
        AppMethodBeat.i(43979)
        liveData.notifyDataSetChanged()
        AppMethodBeat.o(43979)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Set<SelectedItem>>) {
        AppMethodBeat.i(43987)
        liveData.observe(owner, observer)
        AppMethodBeat.o(43987)
    }

    /**
     * The same instance may sit in several activities' stores, so each clear only decrements the
     * shared count.
     */
    override fun onCleared() {
        AppMethodBeat.i(43983)
        val factory = SelectedViewModelFactory.getInstance()
        factory?.recycle()
        AppMethodBeat.o(43983)
    }

    class SelectedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        /**
         * Counts create calls not yet matched by recycle.
         */
        private val counter: AtomicInteger = AtomicInteger(0)

        private var viewModel: SelectedViewModel? = null

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            AppMethodBeat.i(59578)
            counter.incrementAndGet()
            if (viewModel == null) {
                viewModel = SelectedViewModel()
            }
            AppMethodBeat.o(59578)
            return this.viewModel as T
        }

        fun recycle() {
            AppMethodBeat.i(59580)
            val lastCount = counter.decrementAndGet()
            // At zero the shared model is emptied and dropped, so the next create builds a new
            // one; a count below zero is clamped back to zero.
            if (lastCount <= 0) {
                //重置为0
                counter.set(0)

                viewModel?.readOnlyData?.clear()
                viewModel?.liveData?.getValue()?.clear()
                viewModel = null
            }
            AppMethodBeat.o(59580)
        }

        companion object {

            private var sInstance: SelectedViewModelFactory? = null

            fun getInstance(): SelectedViewModelFactory? {
                AppMethodBeat.i(59852)
                if (sInstance == null) {
                    sInstance = SelectedViewModelFactory()
                }
                AppMethodBeat.o(59852)
                return sInstance
            }
        }
    }

    companion object {

        /**
         * Each activity's first get calls the factory's create, so all attached activities receive
         * the one instance the factory holds.
         */
        fun attachViewModelProvider(activity: FragmentActivity): SelectedViewModel {
            AppMethodBeat.i(74672)
            val viewModel = ViewModelProviders.of(activity, SelectedViewModelFactory.getInstance()).get(SelectedViewModel::class.java)
            AppMethodBeat.o(74672)
            return viewModel
        }
    }
}
