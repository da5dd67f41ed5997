/*
 * Lays out a row of cover cards around the selected item, with a soft glow beneath them. The
 * composable picks which relative slots to draw and measures each slot's fractional distance from
 * the scroll position. exclusiveCoverMetrics turns that distance into a size, offset and opacity,
 * which go to HomeComposeExclusiveCover. Geometry comes from fixed phone and tablet tables keyed
 * by HomeComposeExclusiveCoverPosition. exclusiveCoverMetricsAtAnchor resolves integer slots,
 * placing transparent covers past the visible edges, and exclusiveCoverMetrics blends two
 * neighbouring anchors so covers move smoothly as position changes.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.extension.circularIndex
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveCoverPosition
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import kotlin.math.abs
import kotlin.math.floor

/**
 * Every dimension is multiplied by scale. position is subtracted from each relative slot, so it
 * shifts all covers by that many slots.
 */
@Composable
fun HomeComposeExclusiveCoverStack(
    items: List<HomeComposeExclusiveItemUiModel>,
    selectedIndex: Int,
    position: Float,
    isTablet: Boolean,
    coverColor: Color,
    glowColor: Color,
    scale: Float = 1f,
    modifier: Modifier = Modifier,
    onItemClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
) {
    val frameWidth = (if (isTablet) 362 else 326).dp * scale
    val frameHeight = (if (isTablet) 241 else 212).dp * scale
    // Five or more items show two covers per side, two to four items show one per side, and a
    // single item shows only the centre cover.
    val visibleRange = when {
        items.size >= 5 -> -2..2
        items.size >= 3 -> -1..1
        items.size == 2 -> -1..1
        else -> 0..0
    }
    // One extra cover on each side so covers can slide in and out while scrolling
    val renderRange = if (items.size > 1) {
        (visibleRange.first - 1)..(visibleRange.last + 1)
    } else {
        visibleRange
    }

    Box(
        modifier = modifier
            .width(frameWidth)
            .height(frameHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // The glow's x offset centres it in the frame: (326 - 180) / 2 = 73 on phones and (362 -
        // 250) / 2 = 56 on tablets.
        Box(
            modifier = Modifier
                .offset(x = (if (isTablet) 56 else 73).dp * scale, y = (if (isTablet) 192 else 164).dp * scale)
                .width((if (isTablet) 250 else 180).dp * scale)
                .height(48.dp * scale)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            glowColor.copy(alpha = 0.62f),
                            glowColor.copy(alpha = 0f),
                        ),
                    ),
                    shape = CircleShape,
                ),
        )

        renderRange.forEach { relativeIndex ->
            val item = items[(selectedIndex + relativeIndex).circularIndex(items.size)]
            // For example, position 0.3 puts relativeIndex 1 at slot 0.7, which is partway between
            // the right-hand slot and the centre.
            val slotPosition = relativeIndex - position
            val metrics = exclusiveCoverMetrics(
                slot = slotPosition,
                visibleRange = visibleRange,
                isTablet = isTablet,
            ).scaled(scale = scale)
            // A cover within half a slot of the centre gets a 2dp border and, on tablets, a 32dp
            // badge.
            val selected = abs(slotPosition) < 0.5f
            // zIndex 10 - |slot| draws covers nearer the centre above their neighbours. Only the
            // centre cover is clickable, and only while position is exactly 0, so nothing reacts
            // to taps mid-scroll.
            HomeComposeExclusiveCover(
                item = item,
                width = metrics.width,
                height = metrics.height,
                alpha = metrics.alpha,
                borderWidth = if (selected) 2.dp else 1.dp,
                borderColor = coverColor,
                badgeSize = (if (isTablet && selected) 32 else 20).dp * scale,
                modifier = Modifier
                    .offset(x = metrics.x, y = metrics.y)
                    .size(metrics.width, metrics.height)
                    .zIndex(10f - abs(slotPosition)),
                onClick = if (relativeIndex == 0 && position == 0f) {
                    { onItemClick(item) }
                } else {
                    null
                },
            )
        }
    }
}

/**
 * Metrics of the cover at an integer slot. Slots outside [visibleRange] are placed beyond the
 * nearest edge slot, shifted by 60% of its width and fully transparent.
 */
fun exclusiveCoverMetricsAtAnchor(
    slot: Int,
    visibleRange: IntRange,
    isTablet: Boolean,
): ExclusiveCoverMetrics {
    if (slot in visibleRange) {
        return slot.metrics(isTablet)
    }
    val edgeMetrics = slot.coerceIn(visibleRange.first, visibleRange.last).metrics(isTablet)
    val direction = if (slot < visibleRange.first) -1f else 1f
    // Phone example with range -1..1 and slot 2: the edge is MiddleRight (x 198, width 104), so x
    // becomes 198 + 62.4 = 260.4 at alpha 0. A cover entering from outside therefore fades in
    // while sliding inward.
    return ExclusiveCoverMetrics(
        edgeMetrics.x + edgeMetrics.width * 0.6f * direction,
        edgeMetrics.y,
        edgeMetrics.width,
        edgeMetrics.height,
        0f,
    )
}

/** Metrics for a fractional slot, interpolated between the two surrounding anchors. */
fun exclusiveCoverMetrics(
    slot: Float,
    visibleRange: IntRange,
    isTablet: Boolean,
): ExclusiveCoverMetrics {
    // floor keeps the fraction slot - anchor within [0, 1) for negative slots too. For example,
    // -0.25 gives anchor -1 and fraction 0.75.
    val anchor = floor(slot).toInt()
    return exclusiveCoverMetricsAtAnchor(anchor, visibleRange, isTablet)
        .interpolate(exclusiveCoverMetricsAtAnchor(anchor + 1, visibleRange, isTablet), slot - anchor)
}

/**
 * Each table fits its frame. OuterRight ends at the frame width (262 + 100 = 362 on tablets, 252 +
 * 74 = 326 on phones). Center is horizontally centred, for example (326 - 150) / 2 = 88, and is as
 * tall as the frame.
 */
fun HomeComposeExclusiveCoverPosition.metrics(isTablet: Boolean): ExclusiveCoverMetrics {
    if (isTablet) {
        return when (this) {
            HomeComposeExclusiveCoverPosition.OuterLeft ->
                ExclusiveCoverMetrics(0.dp, 49.dp, 100.dp, 142.dp, 0.5f)
            HomeComposeExclusiveCoverPosition.MiddleLeft ->
                ExclusiveCoverMetrics(32.dp, 28.dp, 130.dp, 184.dp, 0.8f)
            HomeComposeExclusiveCoverPosition.OuterRight ->
                ExclusiveCoverMetrics(262.dp, 49.dp, 100.dp, 142.dp, 0.5f)
            HomeComposeExclusiveCoverPosition.MiddleRight ->
                ExclusiveCoverMetrics(200.dp, 28.dp, 130.dp, 184.dp, 0.8f)
            HomeComposeExclusiveCoverPosition.Center ->
                ExclusiveCoverMetrics(96.dp, 0.dp, 170.dp, 241.dp, 1f)
        }
    }
    return when (this) {
        HomeComposeExclusiveCoverPosition.OuterLeft ->
            ExclusiveCoverMetrics(0.dp, 50.dp, 74.dp, 111.dp, 0.5f)
        HomeComposeExclusiveCoverPosition.MiddleLeft ->
            ExclusiveCoverMetrics(24.dp, 30.dp, 104.dp, 152.dp, 0.8f)
        HomeComposeExclusiveCoverPosition.OuterRight ->
            ExclusiveCoverMetrics(252.dp, 50.dp, 74.dp, 111.dp, 0.5f)
        HomeComposeExclusiveCoverPosition.MiddleRight ->
            ExclusiveCoverMetrics(198.dp, 30.dp, 104.dp, 152.dp, 0.8f)
        HomeComposeExclusiveCoverPosition.Center ->
            ExclusiveCoverMetrics(88.dp, 0.dp, 150.dp, 212.dp, 1f)
    }
}

/**
 * exclusiveCoverMetricsAtAnchor first coerces slots into visibleRange, so only -2..2 arrive from
 * it. Any other value, including those below -2, maps to OuterRight.
 */
fun Int.metrics(isTablet: Boolean): ExclusiveCoverMetrics = when (this) {
    -2 -> HomeComposeExclusiveCoverPosition.OuterLeft
    -1 -> HomeComposeExclusiveCoverPosition.MiddleLeft
    0 -> HomeComposeExclusiveCoverPosition.Center
    1 -> HomeComposeExclusiveCoverPosition.MiddleRight
    else -> HomeComposeExclusiveCoverPosition.OuterRight
}.metrics(isTablet)
