/*
 * Holds one cover's position, size and alpha, with a way to blend two such states and a way to
 * scale one.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.ui.unit.Dp

class ExclusiveCoverMetrics(
    val x: Dp,
    val y: Dp,
    val width: Dp,
    val height: Dp,
    val alpha: Float
) {
    /**
     * Linear blend where fraction 0 gives this and 1 gives other, so x going from 10.dp to 30.dp
     * at 0.25 gives 15.dp; the fraction is not clamped, so values outside 0..1 extrapolate.
     */
    fun interpolate(other: ExclusiveCoverMetrics, fraction: Float) = ExclusiveCoverMetrics(
        x = x + (other.x - x) * fraction,
        y = y + (other.y - y) * fraction,
        width = width + (other.width - width) * fraction,
        height = height + (other.height - height) * fraction,
        alpha = alpha + (other.alpha - alpha) * fraction
    )

    /**
     * Multiplies position and size by scale but leaves alpha unchanged.
     */
    fun scaled(scale: Float) = ExclusiveCoverMetrics(
        x = x * scale,
        y = y * scale,
        width = width * scale,
        height = height * scale,
        alpha = alpha
    )
}
