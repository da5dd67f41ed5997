package com.melnevex.tunwalai.android.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a space (in dp) before the first item and after the last one of a horizontal list, so
 * the row starts and ends away from the screen edges.
 */
class StartEndItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = (spaceDp * view.resources.displayMetrics.density).toInt()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Start and end follow the layout direction, so a right-to-left row is mirrored.
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = if (position == 0) space else 0
        val end = if (position == last) space else 0
        outRect.left = if (rtl) end else start
        outRect.right = if (rtl) start else end
    }
}
