/*
 * A ViewModel that holds the session list as LiveData, created lazily by the first getList() call
 * so that later calls return the same instance.
 */
package com.drarezo.session.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarezo.im.api.model.IMSession
import com.branoro.agent.trace.core.AppMethodBeat

class SessionModel : ViewModel() {
    /**
     * Stays unset until getList() runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: MutableLiveData<List<IMSession>>

    override fun onCleared() {
        AppMethodBeat.i(48831);
        super.onCleared()
        AppMethodBeat.o(48831);
    }

    fun getList(): LiveData<List<IMSession>> {
        AppMethodBeat.i(48827);
        // This check makes creation and loading happen once per ViewModel instance, so observers
        // share one LiveData.
        if (!::list.isInitialized) {
            list = MutableLiveData()
            // 如果 list 还没初始化才去加载数据
            loadList()
        }
        // The mutable holder is handed out only through its read-only LiveData type.
        val list = this.list
        AppMethodBeat.o(48827);
        return list
    }

    private fun loadList() {}


    fun refresh(list: List<IMSession>) {
        AppMethodBeat.i(48830);
        //todo 变更
        AppMethodBeat.o(48830);
    }

}
