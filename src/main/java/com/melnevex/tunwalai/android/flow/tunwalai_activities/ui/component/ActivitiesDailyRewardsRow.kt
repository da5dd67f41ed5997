/*
 * Shows daily check-in rewards in a horizontal row that snaps the nearest item to the center after
 * a fling and scrolls itself once after its first measurement. Tapping a reward reports that
 * reward's list index through onReward.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiDailyCheckinReward
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

@OptIn(ExperimentalSnapperApi::class)
@Composable
internal fun ActivitiesDailyRewardsRow(
    rewards: List<UiDailyCheckinReward>,
    onReward: (Int) -> Unit = {},
) {
    val state = rememberLazyListState()
    // Stays 0 until onSizeChanged reports the measured width in pixels; each change restarts the
    // effect below.
    var width by remember { mutableStateOf(0) }
    // Saved across configuration changes, unlike width, so a recreated row does not repeat the
    // scroll.
    var positioned by rememberSaveable { mutableStateOf(false) }
    // Once the row has been measured, shift it by an eighth of its width a single time.
    LaunchedEffect(width) {
        if (width > 0 && !positioned) {
            // For example, a 1080-pixel row scrolls 135 pixels; scrollBy suspends, so it runs
            // inside the effect's coroutine.
            state.scrollBy((width / 8f))
            positioned = true
        }
    }
    // Center arrangement only matters when the items are narrower than the row.
    LazyRow(
        modifier = Modifier.fillMaxWidth().onSizeChanged { width = it.width },
        state = state,
        horizontalArrangement = Arrangement.Center,
        flingBehavior = rememberSnapperFlingBehavior(
            lazyListState = state,
            snapOffsetForItem = SnapOffsets.Center,
        ),
    ) { itemsIndexed(rewards) { index, reward -> ActivitiesDailyReward(reward) { onReward(index) } } }
}
