package com.melnevex.tunwalai.android.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.dpi

/**
 * Leaves `spaceDp` before the first item and after the last one of a horizontal list, so the row
 * starts and ends inset from the screen edges while the items between keep their own spacing.
 * Start and end follow the layout direction.
 */
class StartEndItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = spaceDp.dpi()
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (position == 0) {
            if (isRtl) outRect.right = space else outRect.left = space
        }
        if (position == state.itemCount - 1) {
            if (isRtl) outRect.left = space else outRect.right = space
        }
    }
}
