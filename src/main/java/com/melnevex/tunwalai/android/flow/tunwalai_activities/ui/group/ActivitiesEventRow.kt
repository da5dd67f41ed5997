/*
 * Renders one horizontal row of activity cards from a shared event list, so a caller can show a
 * list in fixed-size chunks by passing a different start for each row. Every slot gets weight 1f,
 * so all slots share the width equally even when some stay empty. Card taps go straight to
 * onEvent.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivityEventCard
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent

// Lays out `count` equal-width slots, filled with the events from `start` on; slots past the list stay empty.
@Composable
fun ActivitiesEventRow(
    events: List<UiActivityEvent>,
    start: Int,
    count: Int,
    cardWidth: Float?,
    onEvent: (Long) -> Unit,
) {
    // The same dimension sets both the outer side padding and the gap between slots, so the edge
    // margin matches the inner spacing.
    val rowGap = dimensionResource(id = R.dimen.tunwalai_endless_scroll_vertical)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = rowGap),
        horizontalArrangement = Arrangement.spacedBy(rowGap),
        verticalAlignment = Alignment.Top,
    ) {
        // With count 3, start 6 and seven events, slot 0 shows index 6. Slots 1 and 2 stay empty
        // boxes that still take a third of the width each.
        repeat(count) { offset ->
            Box(modifier = Modifier.weight(1f)) {
                // getOrNull returns null for any index out of range, including a negative start,
                // so those slots render nothing instead of throwing. The last card argument is
                // true only when count is 2.
                events.getOrNull(start + offset)?.let { event ->
                    ActivityEventCard(
                        event,
                        onEvent,
                        cardWidth,
                        0.dp,
                        count == 2,
                    )
                }
            }
        }
    }
}
