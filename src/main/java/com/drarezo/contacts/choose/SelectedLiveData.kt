/*
 * Keeps the selected items in one LinkedHashSet wrapped as LiveData; every add, remove or clear
 * changes that set in place and then sets it again so observers run.
 */
package com.drarezo.contacts.choose

import androidx.lifecycle.LiveData
import com.drarezo.contacts.choose.item.SelectedItem
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * 用系统LiveData的好处是，不用自己写监听
 */
class SelectedLiveData : LiveData<MutableSet<SelectedItem>>() {


    /**
     * The set is created non-null here, which is why getValue can use !!; setValue requires the
     * main thread, so this object must be constructed there.
     */
    init {
        AppMethodBeat.i(112546)
        setValue(LinkedHashSet())
        AppMethodBeat.o(112546)
    }

    override fun getValue(): MutableSet<SelectedItem> {
        AppMethodBeat.i(112542)
        val selected = super.getValue()!!
        AppMethodBeat.o(112542)
        return selected
    }

    fun addSelectedItem(selectedItem: SelectedItem) {
        AppMethodBeat.i(112535)
        getValue().add(selectedItem)
        notifyDataSetChanged()
        AppMethodBeat.o(112535)
    }

    fun addSelectedItem(selectedItemList: Collection<SelectedItem>) {
        AppMethodBeat.i(112537)
        getValue().addAll(selectedItemList)
        notifyDataSetChanged()
        AppMethodBeat.o(112537)
    }

    fun remove(selectedItem: SelectedItem) {
        AppMethodBeat.i(112538)
        getValue().remove(selectedItem)
        notifyDataSetChanged()
        AppMethodBeat.o(112538)
    }

    fun clear() {
        AppMethodBeat.i(112540)
        getValue().clear()
        notifyDataSetChanged()
        AppMethodBeat.o(112540)
    }


    fun notifyDataSetChanged() {
        AppMethodBeat.i(112544)
        // Setting the same instance again still dispatches, and observers receive the live set
        // itself, not a copy.
        setValue(getValue())
        AppMethodBeat.o(112544)
    }
}
