/*
 * Turns ViewPager2 pages into an overlapping carousel. Every page is made visible, and the
 * centered one stays full size and on top. Neighbours shrink toward 70% while sliding inward by
 * amounts derived from their position and the measured widths of the page and its campaign image.
 */
package com.melnevex.tunwalai.android.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CarouselPageTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.70f
    private var padding = -12.dp()
    private val itemSpacing = 0.dp()

    override fun transformPage(
        page: View,
        position: Float
    ) {
        page.visibility = View.VISIBLE

        val viewWidth =
            page.measuredWidth.toFloat()

        // Each page layout must contain this view, or the !! throws.
        val firstItem = page.findViewById<View>(R.id.imvCampaignItemImg)!!
        val firstItemWidth =
            firstItem.measuredWidth.toFloat()

        // Position 0.5 gives 1 − 0.5 × 0.3 = 0.85, and from ±1 outward it stays 0.70.
        val scaleFactor =
            max(
                minScale,
                min(1f, 1 - abs(position) * (1 - minScale))
            )

        val firstItemDiff =
            firstItemWidth - firstItemWidth * minScale
        val offset =
            padding + firstItemDiff / 2 + itemSpacing / 2

        // Both branches reduce to position × (image width − offset − page width). With an image of
        // 800, an offset of 100 and a page of 1000, the page at position 1 moves by −300.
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
        page.translationZ = if (position in -0.5f..0.5f) 1f else 0f
    }
}
