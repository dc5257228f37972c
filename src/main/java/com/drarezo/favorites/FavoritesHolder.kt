/*
 * Builds a favorites list row from a shared frame holding a checkbox, source and date labels and a
 * container. The layout named by viewType is inflated into that container as the row's content.
 * Child views are looked up once, when the holder is created.
 */
package com.drarezo.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daasuu.bl.R
import com.drarezo.widget.McCheckBox
import com.branoro.agent.trace.core.AppMethodBeat

class FavoritesHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        AppMethodBeat.i(50803)
    }

    var checkbox: McCheckBox = itemView.findViewById(R.id.checkbox)
        set(value) {
            AppMethodBeat.i(50795)
            field = value
            AppMethodBeat.o(50795)
        }
    var source: TextView = itemView.findViewById(com.branoro.connect.R.id.source)
        set(value) {
            AppMethodBeat.i(50797)
            field = value
            AppMethodBeat.o(50797)
        }
    var date: TextView = itemView.findViewById(com.branoro.wrap.R.id.date)
        set(value) {
            AppMethodBeat.i(50799)
            field = value
            AppMethodBeat.o(50799)
        }
    var container: ConstraintLayout = itemView.findViewById(com.branoro.news.R.id.container)
        set(value) {
            AppMethodBeat.i(50801)
            field = value
            AppMethodBeat.o(50801)
        }

    init {
        AppMethodBeat.o(50803)
    }

    /**
     * viewType is used as a layout resource id. The frame is inflated without attaching so
     * RecyclerView can add it, and because the property initializers have already found container,
     * the content layout goes straight into it. The checkbox's own click toggling is turned off,
     * leaving its checked state to whoever binds the row.
     */
    constructor(parent:ViewGroup, viewType:Int):this(
                LayoutInflater.from(parent.context)
                .inflate(com.branoro.connect.R.layout.p_favorites_recycler_item_favorites_list, parent, false)) {
        AppMethodBeat.i(50806)
        LayoutInflater.from(parent.context).inflate(viewType, container, true)
        checkbox.enableToggleOnClick(false)
        AppMethodBeat.o(50806)
    }

}
