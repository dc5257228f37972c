package app.storage.binding

import apm.sdk.model.QualityLevel
import apm.sdk.impl.UploadWorker
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Binds a type to its MMKV store and caller, with a resettable claimed flag
 * */
class StoreBinding(
    val type: QualityLevel,
    val store: MMKV,
    val caller: UploadWorker.ApiService
) {
    /**
     * Starts false and reset() puts it back to false. Being atomic, its updates are visible across
     * threads.
     */
    val claimed: AtomicBoolean

    init {
        AppMethodBeat.i(2593)
        claimed = AtomicBoolean(false)
        AppMethodBeat.o(2593)
    }

    fun reset() {
        AppMethodBeat.i(2594)
        claimed.set(false)
        AppMethodBeat.o(2594)
    }
}
