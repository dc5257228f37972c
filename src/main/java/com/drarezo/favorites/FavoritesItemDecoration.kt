package com.drarezo.favorites

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.util.SizeUtils

/**
 * Leaves a gap above every favorite card but the first.
 */
class FavoritesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = SizeUtils.dp2px(view.context, 8f)
        }
    }
}
