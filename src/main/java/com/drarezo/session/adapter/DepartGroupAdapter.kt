/*
 * Shows department groups as RecyclerView rows. Each row has a name, a member count and one of
 * three states: an over-limit tip, a create button or a view button. setData swaps in a whole new
 * list and redraws every row. Button clicks go to one optional OnActionClickListener, which gets
 * the clicked view, the holder and the row's DepartmentGroup.
 */
package com.drarezo.session.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.im.model.DepartmentGroup
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

class DepartGroupAdapter: RecyclerView.Adapter<DepartGroupAdapter.ViewHolder>() {
    private var data: List<DepartmentGroup> = ArrayList<DepartmentGroup>()

    override fun getItemCount(): Int {
        AppMethodBeat.i(125145)
        val size = data.size
        AppMethodBeat.o(125145)
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.i(125143)
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_department_group_item, parent, false)
        val holder = ViewHolder(view)
        AppMethodBeat.o(125143)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(125146)
        val departItem = data[position]
        holder.name.text = departItem.deptName
        // The group_num string resource is used as the format pattern, and deptMemberCount is its
        // only argument.
        holder.size.text = String.format(holder.itemView.context.getString(R.string.group_num), departItem.deptMemberCount)
        // Above 3000 members only the tip is shown. The create/view buttons are hidden in that
        // branch.
        if (departItem.deptMemberCount.toInt() > 3000) {
            holder.tip.visibility = View.VISIBLE
            holder.btnCreate.visibility = View.GONE
            holder.btnView.visibility = View.GONE
        } else {
            // Exactly 3000 members lands here, and 3001 takes the tip branch. Every branch sets
            // all three views because holders are recycled, so a row could otherwise keep a
            // previous item's state.
            holder.tip.visibility = View.GONE
            // Below the limit, exactly one of the two buttons is visible, chosen by whether a
            // group already exists.
            if (departItem.isExistGroup) {
                holder.btnCreate.visibility = View.GONE
                holder.btnView.visibility = View.VISIBLE
            } else {
                holder.btnCreate.visibility = View.VISIBLE
                holder.btnView.visibility = View.GONE
            }
        }
        // Listeners are replaced on each bind so they capture this row's departItem. The listener
        // field is read when the click happens, so a listener set after binding still gets it.
        holder.btnCreate.setOnClickListener {
            AppMethodBeat.i(69445)
            mOnActionClickListener?.onCreateClick(it, holder, departItem)
            AppMethodBeat.o(69445)
        }
        // 查看群聊
        holder.btnView.setOnClickListener {
            AppMethodBeat.i(43635)
            mOnActionClickListener?.onViewClick(it, holder, departItem)
            AppMethodBeat.o(43635)
        }
        AppMethodBeat.o(125146)
    }

    /**
     * Keeps the given list and rebinds all rows, because no finer change notification is sent.
     */
    fun setData(list: List<DepartmentGroup>) {
        AppMethodBeat.i(125148)
        data = list
        notifyDataSetChanged()
        AppMethodBeat.o(125148)
    }

    /**
     * Null until setOnActionClickListener is called. Clicks before then are silently ignored
     * through the safe call.
     */
    private var mOnActionClickListener: OnActionClickListener? = null

    interface OnActionClickListener {
        fun onCreateClick(view: View, holder: ViewHolder, item: DepartmentGroup)
        fun onViewClick(view: View, holder: ViewHolder, item: DepartmentGroup)
    }

    fun setOnActionClickListener(listener: OnActionClickListener) {
        AppMethodBeat.i(125149)
        mOnActionClickListener = listener
        AppMethodBeat.o(125149)
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView = itemView.findViewById(R.id.depart_name)

        var size: TextView = itemView.findViewById(R.id.depart_size)

        var tip: TextView = itemView.findViewById(R.id.over_tip)

        var btnCreate: Button = itemView.findViewById(R.id.btn_create)

        var btnView: Button = itemView.findViewById(R.id.btn_view)
        init {
            AppMethodBeat.i(103991)
            AppMethodBeat.o(103991)
        }
    }
}
