/*
 * A bare row holder for VCardAdapter that keeps only the inflated view each vCard field renders
 * into.
 */
package com.drarezo.contacts.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.branoro.agent.trace.core.AppMethodBeat

class VCardViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView){
    init {
        AppMethodBeat.i(76679)
        AppMethodBeat.o(76679)
    }
}
