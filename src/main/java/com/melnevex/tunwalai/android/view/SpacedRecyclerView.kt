/*
 * Adds even spacing between RecyclerView items through one item decoration, built from the
 * itemSpacing and spanIncludeEdge attributes or from the setters. The decoration picks its offsets
 * by layout manager: a plain linear list, a grid split into equal column shares, or a default of
 * right and bottom spacing. Each setter removes the current decoration before building a new one,
 * so spacing is not added twice.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R

class SpacedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Zero or less means no decoration is added.
     */
    private var spacingPx: Int = 0
    private var includeEdge: Boolean = false
    private var decoration: ItemDecoration? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SpacedRecyclerView)
            spacingPx = typedArray.getDimensionPixelSize(R.styleable.SpacedRecyclerView_itemSpacing, 0)
            includeEdge = typedArray.getBoolean(R.styleable.SpacedRecyclerView_spanIncludeEdge, false)
            typedArray.recycle()
        }
        // Uses the attribute values, or the defaults of 0 and false when there are no attributes.
        applyDecoration()
    }

    fun setItemSpacingDp(dp: Int) {
        setItemSpacingPx(dp.dpToPx())
    }

    fun setItemSpacingPx(px: Int) {
        spacingPx = px
        refreshDecoration()
    }

    fun setIncludeEdge(include: Boolean) {
        includeEdge = include
        refreshDecoration()
    }

    /**
     * Removes the old decoration before adding a rebuilt one so that offsets do not stack.
     */
    private fun refreshDecoration() {
        decoration?.let { removeItemDecoration(it) }
        applyDecoration()
    }

    private fun applyDecoration() {
        if (spacingPx <= 0) return
        decoration = object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                val total = state.itemCount
                val lm = parent.layoutManager

                when {
                    // GridLayoutManager extends LinearLayoutManager, so it is excluded here
                    lm is LinearLayoutManager && lm !is GridLayoutManager -> {
                        // Each item gets trailing space. With includeEdge the first item also gets
                        // leading space; without it the last item loses its trailing space.
                        if (lm.orientation == HORIZONTAL) {
                            outRect.right = spacingPx
                            if (includeEdge && pos == 0) outRect.left = spacingPx
                            if (!includeEdge && pos == total - 1) outRect.right = 0
                        } else {
                            outRect.bottom = spacingPx
                            if (includeEdge && pos == 0) outRect.top = spacingPx
                            if (!includeEdge && pos == total - 1) outRect.bottom = 0
                        }
                    }

                    lm is GridLayoutManager -> {
                        val spanCount = lm.spanCount

                        // With one span the grid lays out like a vertical list, so only bottom
                        // spacing applies, plus top spacing on the first item with includeEdge.
                        if (spanCount <= 1) {
                            // Single column — no grid math needed
                            outRect.bottom = spacingPx
                            if (includeEdge && pos == 0) outRect.top = spacingPx
                            return
                        }

                        // The column is taken as pos % spanCount, which matches the laid-out
                        // column only while every item spans exactly one column.
                        val column = pos % spanCount

                        if (includeEdge) {
                            // Even-column spacing: every cell gets equal total inset width
                            outRect.left = spacingPx - (column * spacingPx / spanCount)
                            outRect.right = (column + 1) * spacingPx / spanCount
                            if (pos < spanCount) outRect.top = spacingPx
                            outRect.bottom = spacingPx
                        } else {
                            // Same example without edges: 0/20, 10/10 and 20/0, giving 30 between
                            // columns and nothing at the outer sides. Rows after the first get a
                            // top gap.
                            outRect.left = column * spacingPx / spanCount
                            outRect.right = spacingPx - ((column + 1) * spacingPx / spanCount)
                            if (pos >= spanCount) outRect.top = spacingPx
                        }
                    }

                    else -> {
                        // Any other layout manager gets the same right and bottom spacing on every
                        // item, with no edge handling.
                        outRect.right = spacingPx
                        outRect.bottom = spacingPx
                    }
                }
            }
        }.also { addItemDecoration(it) }
    }

    /**
     * The converted pixel value is truncated toward zero, so fractional results round down.
     */
    private fun Int.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            resources.displayMetrics
        ).toInt()
}
