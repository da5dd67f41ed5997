/*
 * Shows exclusive items as a cover stack that can be swiped sideways, with a carousel indicator
 * underneath. Horizontal drags write a shared transitionProgress, clamped to [-1, 1], which the
 * stack draws as an in-between position. When the drag ends, settle animates that progress to -1,
 * 0 or 1, reports the next circular index to the caller and resets the progress to 0. The caller
 * owns the selected index. isSettling blocks new drags while an animation runs, and the outer
 * pager is locked from drag start until drag end or cancel.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.carousel.TunCarouselIndicator
import com.melnevex.tunwalai.android.extension.nextCircularIndex
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel

import kotlinx.coroutines.launch

/**
 * Exclusive items shown as a horizontally swipeable cover stack with a carousel indicator below.
 */
@Composable
internal fun HomeComposeExclusiveDisplay(
    items: List<HomeComposeExclusiveItemUiModel>,
    selectedItemIndex: Int,
    isTablet: Boolean,
    coverBorderColor: Color,
    shadowColor: Color,
    indicatorColor: Color,
    modifier: Modifier = Modifier,
    onItemClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onSelectedItemIndexChanged: (Int) -> Unit = {},
    onOuterPagerSwipeLockChanged: (Boolean) -> Unit = {},
) {
    // Keyed on items, so a new list starts again from progress 0; isSettling and isDragging
    // survive list changes.
    val transitionProgress = remember(items) { mutableFloatStateOf(0f) }
    val isSettling = remember { mutableStateOf(false) }
    val isDragging = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Pixel length of a full one-item swipe; at density 2 the 120dp distance becomes 240px.
    val swipeDistancePx = with(density) { ExclusiveSwipeDistance.toPx() }
    // Held as updated state because the pointerInput block restarts only on items or swipe
    // distance, yet must still see the latest index and callbacks.
    val currentSelectedItemIndex by rememberUpdatedState(selectedItemIndex)
    val currentOnSelectedItemIndexChanged by rememberUpdatedState(onSelectedItemIndexChanged)
    val currentOnOuterPagerSwipeLockChanged by rememberUpdatedState(onOuterPagerSwipeLockChanged)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(if (isTablet) 16.dp else 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val baseCardWidth = if (isTablet) 362.dp else 326.dp
            val baseCardHeight = if (isTablet) 241.dp else 212.dp
            // Shrinks the cover only when the row is narrower than the base card. For example,
            // 300dp on a phone gives 300/326 ≈ 0.92 and a stack height of about 195dp; wider rows
            // stay at 1.
            val scaleFactor = (maxWidth / baseCardWidth).coerceAtMost(1f)
            val stackHeight = baseCardHeight * scaleFactor

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(stackHeight)
                    .pointerInput(items, swipeDistancePx) {
                        detectHorizontalDragGestures(
                            onDragStart = {
                                if (!isSettling.value) {
                                    isDragging.value = true
                                    currentOnOuterPagerSwipeLockChanged(true)
                                }
                            },
                            onDragEnd = {
                                isDragging.value = false
                                currentOnOuterPagerSwipeLockChanged(false)
                                // Past 20% of the swipe distance moves to the neighbouring item
                                val targetDirection = when {
                                    // A 30dp leftward drag over the 120dp distance leaves progress
                                    // at +0.25, which gives direction 1; at +0.15 it springs back
                                    // with direction 0.
                                    transitionProgress.floatValue >= 0.2f -> 1
                                    transitionProgress.floatValue <= -0.2f -> -1
                                    else -> 0
                                }
                                coroutineScope.launch {
                                    settle(
                                        items = items,
                                        isSettling = isSettling,
                                        transitionProgress = transitionProgress,
                                        currentSelectedItemIndex = { currentSelectedItemIndex },
                                        currentOnSelectedItemIndexChanged = { currentOnSelectedItemIndexChanged },
                                        direction = targetDirection,
                                    )
                                }
                            },
                            onDragCancel = {
                                isDragging.value = false
                                currentOnOuterPagerSwipeLockChanged(false)
                                coroutineScope.launch {
                                    // A cancelled drag always settles back to the current item.
                                    settle(
                                        items = items,
                                        isSettling = isSettling,
                                        transitionProgress = transitionProgress,
                                        currentSelectedItemIndex = { currentSelectedItemIndex },
                                        currentOnSelectedItemIndexChanged = { currentOnSelectedItemIndexChanged },
                                        direction = 0,
                                    )
                                }
                            },
                            onHorizontalDrag = { change, dragAmount ->
                                if (!isSettling.value) {
                                    // Consuming the change keeps enclosing scrollables from also
                                    // reacting to the drag.
                                    change.consume()
                                    // Dragging right (positive dragAmount) lowers progress. At
                                    // 240px per item, a -60px drag adds 0.25.
                                    transitionProgress.floatValue =
                                        (transitionProgress.floatValue - dragAmount / swipeDistancePx)
                                            .coerceIn(-1f, 1f)
                                }
                            },
                        )
                    },
                contentAlignment = Alignment.TopCenter,
            ) {
                // selectedIndex comes from the caller and changes only after settle reports it;
                // position carries the drag or animation offset.
                HomeComposeExclusiveCoverStack(
                    items = items,
                    selectedIndex = selectedItemIndex,
                    position = transitionProgress.floatValue,
                    isTablet = isTablet,
                    coverColor = coverBorderColor,
                    glowColor = shadowColor,
                    scale = scaleFactor,
                    onItemClick = onItemClick,
                )
            }
        }

        // Follows the caller's index, so it moves only once a settle completes, not during the
        // drag.
        TunCarouselIndicator(
            count = items.size,
            currentIndex = selectedItemIndex,
            activeColor = indicatorColor,
        )
    }
}

/**
 * Drag length that maps to a progress change of exactly 1.
 */
val ExclusiveSwipeDistance = 120.dp

private suspend fun settle(
    items: List<HomeComposeExclusiveItemUiModel>,
    isSettling: MutableState<Boolean>,
    transitionProgress: MutableFloatState,
    currentSelectedItemIndex: () -> Int,
    currentOnSelectedItemIndexChanged: () -> (Int) -> Unit,
    direction: Int,
) {
    // Returns early for a second concurrent settle, or for a list of zero or one item. In those
    // cases nothing is animated, progress is not reset and no index is reported.
    if (isSettling.value || items.size <= 1) return

    isSettling.value = true

    // Starts from wherever the drag left the progress, so the motion continues from the finger's
    // last position.
    val startProgress = transitionProgress.floatValue
    val targetProgress = direction.toFloat()
    // Suspends for the 280ms tween and writes each frame into the shared progress.
    animate(
        initialValue = startProgress,
        targetValue = targetProgress,
        animationSpec = tween(durationMillis = 280),
    ) { value, _ -> transitionProgress.floatValue = value }

    // The index is read through lambdas after the animation suspends, so a selection made by the
    // caller meanwhile is used.
    val nextIndex = currentSelectedItemIndex().nextCircularIndex(direction, items.size)
    // The new index is reported before progress is reset, so the stack does not jump back to the
    // old item for a frame.
    currentOnSelectedItemIndexChanged()(nextIndex)
    transitionProgress.floatValue = 0f
    // Cleared last so that gestures and new settles stay blocked until the index and progress are
    // both consistent.
    isSettling.value = false
}
