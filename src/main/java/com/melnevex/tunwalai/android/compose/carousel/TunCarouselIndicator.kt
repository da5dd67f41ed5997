/*
 * Draws a carousel's page dots as a fixed-width, clipped LazyRow that shows at most a set number
 * of dots and stretches the current one into a wider pill. The window's first index comes from
 * calculateTunCarouselIndicatorWindowStart. A LaunchedEffect scrolls the row to that index,
 * jumping at once when the page moves by more than one and animating otherwise. Dots at a window
 * edge with hidden dots beyond it shrink.
 */
package com.melnevex.tunwalai.android.compose.carousel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.abs

internal val ActiveIndicatorWidth = 24.dp
private val IndicatorHeight = 8.dp
private val IndicatorWidth = 8.dp
private val EdgeIndicatorSize = 4.dp
private val IndicatorSpacing = 8.dp

/**
 * Compact indicator row for carousel containers.
 *
 * The widget keeps a fixed visible window, highlights the active item, and slides the window to
 * follow the current page, jumping without animation when the page moves by more than one.
 */
@Composable
internal fun TunCarouselIndicator(
    count: Int,
    currentIndex: Int,
    activeColor: Color,
    modifier: Modifier = Modifier,
    inactiveColor: Color = activeColor.copy(alpha = 0.5f),
    maxVisibleIndicators: Int = 5,
) {
    // Returning here also keeps coerceIn(0, count - 1) below from getting an empty range, which
    // would throw.
    if (count <= 0) return

    // With count 3 and a limit of 5 this gives 3, and a limit of 0 still gives 1.
    val visibleCount = maxVisibleIndicators.coerceAtLeast(1).coerceAtMost(count)
    // Out-of-range pages are clamped, so -2 becomes 0 and 7 with count 5 becomes 4.
    val safeCurrentIndex = currentIndex.coerceIn(0, count - 1)
    val windowStart = calculateTunCarouselIndicatorWindowStart(count, safeCurrentIndex, visibleCount)
    val windowEnd = windowStart + visibleCount - 1
    val listState = rememberLazyListState()
    // Keyed on count, so the last seen page resets when the item count changes.
    val previousIndex = remember(count) { mutableIntStateOf(safeCurrentIndex) }
    // Fits one pill plus visibleCount - 1 narrow dots, so 5 visible gives 24 + 32 + 32 = 88dp.
    val totalWidth = ActiveIndicatorWidth +
        (IndicatorWidth * (visibleCount - 1)) +
        (IndicatorSpacing * (visibleCount - 1))

    // Moving from page 2 to 5 gives a delta of 3, so the row jumps.
    LaunchedEffect(windowStart, safeCurrentIndex) {
        val indexDelta = abs(safeCurrentIndex - previousIndex.intValue)
        if (indexDelta > 1) {
            listState.scrollToItem(windowStart)
        } else {
            listState.animateScrollToItem(windowStart)
        }
        // If a newer key cancels the animated scroll, this line is skipped and the older page
        // stays recorded.
        previousIndex.intValue = safeCurrentIndex
    }

    LazyRow(
        modifier = modifier
            .width(totalWidth)
            .height(IndicatorHeight)
            .clipToBounds(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(IndicatorSpacing),
    ) {
        // Stable index keys let each dot keep its animation state across recompositions.
        items(items = (0 until count).toList(), key = { index -> index }) { index ->
            val isSelected = index == safeCurrentIndex

            val widthDp by animateDpAsState(
                targetValue = if (isSelected) ActiveIndicatorWidth else IndicatorWidth,
                animationSpec = tween(durationMillis = 200),
                label = "carouselIndicatorWidth",
            )
            // The current dot is always the widest piece. The edge dots act like clipped
            // stragglers, which hints there are more items outside the visible window.
            val edgeDotSize by animateDpAsState(
                targetValue = if (
                    !isSelected &&
                    ((index == windowStart && windowStart > 0) || (index == windowEnd && windowEnd < count - 1))
                ) {
                    // With count 10 and window 3..7, dots 3 and 7 shrink; with window 0..4 only
                    // dot 4 does.
                    EdgeIndicatorSize
                } else {
                    IndicatorWidth
                },
                animationSpec = tween(durationMillis = 200),
                label = "carouselIndicatorSize",
            )

            // The outer slot keeps the full width so spacing stays even while the inner dot
            // shrinks.
            Box(
                modifier = Modifier
                    .width(widthDp)
                    .height(IndicatorHeight),
                contentAlignment = Alignment.Center,
            ) {
                // Unselected dots use edgeDotSize for both sides, so they stay circles.
                Box(
                    modifier = Modifier
                        .width(if (isSelected) widthDp else edgeDotSize)
                        .height(if (isSelected) IndicatorHeight else edgeDotSize)
                        .background(
                            color = if (isSelected) activeColor else inactiveColor,
                            shape = RoundedCornerShape(999.dp),
                        ),
                )
            }
        }
    }
}
