/*
 * Applies the same shrink-and-overlap carousel transform to ViewPager2 pages, but with a positive
 * padding and no item spacing. With three or more items it also hides pages more than 1.2
 * positions from the center, so only the centered page and its near neighbours are laid out.
 */
package com.melnevex.tunwalai.android.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScalePageTransformer(private val itemCount: Int) : ViewPager2.PageTransformer {
    private var minScale = 0.70f
    private var padding = 24.dp()

    override fun transformPage(
        page: View,
        position: Float
    ) {
        // Hide pages that are far from the center
        if (itemCount >= 3) {
            if (position > 1.2f || position < -1.2f) {
                page.visibility = View.GONE
                return
            }
            page.visibility = View.VISIBLE
        }
        val viewWidth =
            page.measuredWidth.toFloat()

        // Needs this view in every page layout, or the !! throws.
        val firstItem = page.findViewById<View>(R.id.imvCampaignItemImg)!!
        val firstItemWidth =
            firstItem.measuredWidth.toFloat()

        val scaleFactor =
            max(
                minScale,
                min(1f, 1 - abs(position) * (1 - minScale))
            )

        val firstItemDiff =
            firstItemWidth - firstItemWidth * minScale
        val offset =
            padding + firstItemDiff / 2

        // Equals position × (image width − offset − page width). An image of 800, an offset of 150
        // and a page of 1000 move the page at −1 by +350.
        val translationX =
            when {
                position > 0 ->
                    firstItemWidth - firstItemWidth * (1 - position) - offset + offset * (1 - position)
                position < 0 ->
                    -firstItemWidth + firstItemWidth * (1 + position) + offset - offset * (1 + position)
                else ->
                    0f
            } - viewWidth * position

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        page.translationX =
            translationX
        // Pages within half a position of the center draw above their neighbours.
        page.translationZ = if (position in -0.5f..0.5f) 1f else 0f
    }

    companion object

}
