package com.branoro.activity

import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Consumer

/**
 * The answer to the storage permission asked before saving a long-pressed image: only a grant
 * saves it.
 */
internal class ModuleNavWebSavePermissionConsumer(
    private val itemClick: ModuleNavWebImageOptionClickListener
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        AppMethodBeat.i(250024)
        if (granted) {
            itemClick.listener.saveToLocal()
        }
        AppMethodBeat.o(250024)
    }
}
