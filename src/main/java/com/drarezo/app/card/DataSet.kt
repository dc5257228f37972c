/*
 * Declares how a holder of items of type T adds, removes and replaces them and updates module and
 * badge data.
 */
package com.drarezo.app.card

import com.branoro.map.sdk.model.ModuleInfo

interface DataSet<T> {
    fun addData(item: T)
    fun addData(list: List<T>)
    fun removeData(item: T)
    fun setData(list: ArrayList<T>)


    fun updateModule(module: ModuleInfo, payloads: List<Any>? = ArrayList())
    fun updateBadge(map: Map<String, Int>)
 }
