/*
 * Shows the fields of an organization user's vCard in a RecyclerView. refresh builds a
 * UserVCardModel from the context, user and extra info, and every adapter callback then reads that
 * model, with baseMode choosing which field list is used. Each field's view type is also the
 * layout resource it inflates, and each field draws itself into that layout. Until refresh runs,
 * there is no model and the list is empty.
 */
package com.drarezo.contacts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarezo.contacts.model.UserVCardModel
import com.drarezo.contacts.model.VCardModel
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

/**
 * baseMode is passed to every model lookup, so changing it changes the count and items, and
 * RecyclerView must be notified before it sees the change.
 */
class VCardAdapter(var user: OrganizationUser, var baseMode: Boolean = true) :
    RecyclerView.Adapter<VCardViewHolder>() {

    init {
        AppMethodBeat.i(126160)
        AppMethodBeat.o(126160)
    }

    /**
     * Null until refresh runs.
     */
    private var userVCardModel: UserVCardModel? = null

    fun getVCardModel(): VCardModel? {
        return userVCardModel
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(126144)
        // Zero while there is no model, so RecyclerView asks for no view types or bindings before
        // refresh.
        val itemCount = userVCardModel?.getFields(baseMode)?.size ?: 0
        AppMethodBeat.o(126144)
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        AppMethodBeat.i(126150)
        // Relies on getItemCount being non-zero only after refresh has set the model.
        val itemViewType = userVCardModel?.getViewType(baseMode, position)!!
        AppMethodBeat.o(126150)
        return itemViewType
    }

    override fun onBindViewHolder(holder: VCardViewHolder, position: Int) {
        AppMethodBeat.i(126146)
        // The field item renders straight into the inflated row view; the holder keeps no
        // references of its own.
        userVCardModel?.getItem(baseMode, position)?.render(holder.itemView, position)
        AppMethodBeat.o(126146)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VCardViewHolder {
        AppMethodBeat.i(126142)
        val viewHolder = onCreateVCardViewHolder(parent, viewType)
        AppMethodBeat.o(126142)
        return viewHolder
    }


    // The view type is the layout resource id of the field
    fun onCreateVCardViewHolder(parent: ViewGroup, viewType: Int): VCardViewHolder {
        AppMethodBeat.i(126140)
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        val vCardViewHolder = VCardViewHolder(view)
        AppMethodBeat.o(126140)
        return vCardViewHolder
    }



    /**
     * Replaces the whole model, so every row is rebuilt from the new user and info rather than
     * updated one by one.
     */
    fun refresh(context: Context, user: OrganizationUser, info : VCardExtInfo) {
        AppMethodBeat.i(126152)
        this.user = user
        userVCardModel = UserVCardModel(context, user, info)
        notifyDataSetChanged()
        AppMethodBeat.o(126152)
    }
}
