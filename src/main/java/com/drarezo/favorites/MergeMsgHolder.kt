/*
 * A RecyclerView view holder that inflates a shared merge-message frame and then inflates a
 * caller-chosen layout inside that frame's container. The primary init binds the container, source
 * and date views before the secondary constructor's body runs, so all three come from the outer
 * frame layout.
 */
package com.drarezo.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.news.R

class MergeMsgHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: ConstraintLayout
    val source: TextView
    val date: TextView

    init {
        AppMethodBeat.i(87416)
        container = itemView.findViewById(R.id.container)
        source = itemView.findViewById(com.branoro.connect.R.id.source)
        date = itemView.findViewById(com.branoro.wrap.R.id.date)
        AppMethodBeat.o(87416)
    }

    /**
     * The frame is inflated with attachToRoot false because the RecyclerView attaches item views
     * itself.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : this(LayoutInflater.from(parent.context).inflate(com.branoro.connect.R.layout.p_favorites_recycler_item_merge_msg_list, parent, false)) {
        AppMethodBeat.i(87418)
        // Passing true adds the inner layout as children of the container; the views with the
        // source and date ids were already looked up in the frame.
        LayoutInflater.from(parent.context).inflate(layoutRes, container, true)
        AppMethodBeat.o(87418)
    }
}
