package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] dp around the cells of a grid, whatever its span count: every cell gets
 * half the gap on each side, so two neighbours together are [spacing] dp apart and the outer edges
 * keep half a gap.
 */
class SimpleGridSpacingItemDecoration(
    context: Context,
    spacing: Int,
) : RecyclerView.ItemDecoration() {

    private val halfSpacingPx = (spacing * context.resources.displayMetrics.density / 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacingPx, halfSpacingPx, halfSpacingPx, halfSpacingPx)
    }
}
