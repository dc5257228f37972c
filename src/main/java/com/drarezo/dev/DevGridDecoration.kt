/*
 * Draws thin grey separators between the cells of a grid with column columns and itemCount items.
 * For each laid-out child it works out the row and column from the adapter position and skips the
 * outer edges, so only the inner lines appear. itemCount is fixed at construction and is the only
 * count the last-row test uses.
 */
package com.drarezo.dev

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * 开发者模式网格分割线：每个格子右边和下边画一条线，最后一列不画右线，最后一行不画下线。
 * Cells are exactly screen width / column wide (DevGridAdapter), so the lines are drawn over the
 * cells and take no room.
 */
class DevGridDecoration(context: Context, private val column: Int, private val itemCount: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = Color.parseColor("#E5E5E5")
        // Half the display density, but never below 1 px: a density-3 screen gets 1.5 px and a
        // density-1 screen gets 1 px.
        strokeWidth = Math.max(1f, context.resources.displayMetrics.density / 2)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        AppMethodBeat.i(250001)
        // Ceiling division: 10 items in 3 columns give (10 + 2) / 3 = 4 rows.
        val rows = (itemCount + column - 1) / column
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children that are being removed or are not yet bound have no adapter position, so
            // they are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // The column index is position % column. With 3 columns, positions 2, 5 and 8 are in
            // the last column and get no right line.
            if (position % column != column - 1) {
                c.drawLine(right, top, right, bottom, paint)
            }
            // The row index is position / column. With 10 items in 3 columns, position 9 is in row
            // 3, which equals rows - 1, so it gets no bottom line.
            if (position / column < rows - 1) {
                c.drawLine(left, bottom, right, bottom, paint)
            }
        }
        AppMethodBeat.o(250001)
    }
}
