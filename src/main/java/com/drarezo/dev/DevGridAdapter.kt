/*
 * Binds developer actions into square grid cells. The column width is computed once at
 * construction as the screen width divided by the column count. Each bind sets the cell height to
 * that width. Tapping a cell's text runs that action's runnable.
 */
package com.drarezo.dev

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.util.ScreenUtils
import com.branoro.connect.R
import com.branoro.model.DeveloperModeAction

/**
 * 开发者模式
 */
class DevGridAdapter(
    var context: Context,
    var data: List<DeveloperModeAction>,
    var column: Int
) : RecyclerView.Adapter<DevGridHolder>() {

    var columnWith: Int = 0

    init {
        // Integer division: a 1080-pixel screen with 5 columns gives 216; any remainder is
        // dropped. A later change to column does not recompute this value.
        columnWith = ScreenUtils.getScreenWidth(context) / column
    }

    fun getItem(position: Int): DeveloperModeAction {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DevGridHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams

        // If the holder has no text view, the cell shows no label and has no click handler.
        if (holder.textView != null) {
            holder.textView!!.setText(item.getText())
            holder.textView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    item.getRunnable().run()
                }
            })
        }
        // Only the height is forced, so the cell is square; the width comes from the grid's span.
        if (layoutParams != null) {
            layoutParams.height = columnWith
            holder.itemView.setLayoutParams(layoutParams)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevGridHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dev_grid_item, parent, false)
        return DevGridHolder(view)
    }
}
