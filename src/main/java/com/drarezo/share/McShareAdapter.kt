/*
 * Shows share actions in a RecyclerView, one item per entry in data, each with its icon wrapped in
 * a ripple and its name. Clicks are passed, with the holder and the action, to the one optional
 * callback set through setOnItemClickListener. Each item's width is set to match the parent under
 * a grid layout and to wrap its content otherwise.
 */
package com.drarezo.share

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branoro.connect.databinding.LayoutRecyclerShareItemBinding
import com.branoro.news.R

class McShareAdapter(private val data: List<McShareAction>) :
    RecyclerView.Adapter<McShareAdapter.ViewHolder>() {

    /**
     * Holds only the most recently inflated binding. Binding reads each holder's own binding
     * instead.
     */
    private lateinit var binding: LayoutRecyclerShareItemBinding

    /**
     * While this is null, clicks on items do nothing.
     */
    private var mOnItemClickListener: ((ViewHolder, McShareAction) -> Unit)? = null

    fun setOnItemClickListener(listener: ((ViewHolder, McShareAction) -> Unit)?) {
        mOnItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(val binding: LayoutRecyclerShareItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data.get(position)
        holder.itemView.run {
            val startColor = ContextCompat.getColor(context, R.color.M03)
            // The ripple uses colour M03 over the item's icon and has no mask layer.
            val rippleDrawable = RippleDrawable(ColorStateList.valueOf(startColor), ContextCompat.getDrawable(context, item.iconRes), null)
            holder.binding.icon.setImageDrawable(rippleDrawable)
            holder.binding.name.text = item.name
            // The listener is read at click time, so one set after binding still takes effect.
            setOnClickListener {
                mOnItemClickListener?.invoke(holder, item)
            }
            layoutParams.apply {
                when (this) {
                    is GridLayoutManager.LayoutParams -> {
                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                        // GridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so the
                        // grid case has to be checked first.
                        if (width != -1) {
                            width = -1
                        }
                    }

                    is RecyclerView.LayoutParams -> {
                        if (width != -2) {
                            width = -2
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = LayoutRecyclerShareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
