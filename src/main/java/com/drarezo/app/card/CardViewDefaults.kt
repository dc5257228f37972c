/*
 * Gives CardView fallback members that return null or false or do nothing, except id, which
 * converts id() to Int, and compareCards, which orders cards by seq and then by id.
 */
package com.drarezo.app.card

import com.branoro.map.sdk.model.ModuleInfo

// Default implementations for CardView members.

val CardView.id: Int
    get() = id().toInt()

fun CardView.getData(): ArrayList<ModuleInfo>? {
    return null
}

fun CardView.getTitle(): String? {
    return null
}

fun CardView.updateBadge(map: MutableMap<String, Int>) {

}

fun CardView.setUserVisibleHint(isVisibleToUser: Boolean) {

}

fun CardView.onBind(data: java.util.ArrayList<ModuleInfo>) {

}

fun CardView.areItemsTheSame(data: java.util.ArrayList<ModuleInfo>): Boolean {
    return false
}

fun CardView.onDestroy() {
}

fun CardView.compareCards(rhs: CardView): Int {
    // A larger seq on this card makes r negative, so it sorts first: seq 5 against 3 gives -2;
    // equal seqs fall back to id, where the higher id comes first.
    val r = rhs.seq() - this.seq()
    return if (r == 0) {
        val rId = rhs.id()
        val lId = this.id()
        when {
            rId < lId -> -1
            rId == lId -> 0
            else -> 1
        }
    } else {
        r
    }
}

fun CardView.updateModule(module: ModuleInfo, modules: MutableList<ModuleInfo> = ArrayList()) {
}
