/*
 * Adds an events section to a lazy list: one heading item, then items picked by the state of
 * `events`. Loading shows a shimmer, an error shows a message with a retry button, and data is
 * laid out in rows of up to `columns` events each through ActivitiesEventRow. Empty data gets a
 * single not-found item, and Idle adds nothing after the heading.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesShimmer
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesText
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent

fun LazyListScope.activitiesEventSection(
    events: UIState<List<UiActivityEvent>>,
    onEvent: (id: Long) -> Unit,
    onRetry: () -> Unit,
    columns: Int,
    imageAspectRatio: Float?,
) {
    // Throws IllegalArgumentException for any `columns` outside 1..2 before any item is added, so
    // the row arithmetic below only ever sees 1 or 2.
    require(columns in 1..2)

    // The heading is emitted for every state, Idle included, under a fixed key.
    item(
        key = "event-heading",
        contentType = "event-heading"
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.padding_normal)),
                contentAlignment = Alignment.Center
            ) {
                ActivitiesText(
                    text = "\u0e2d\u0e35\u0e40\u0e27\u0e19\u0e15\u0e4c",
                    fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_medium).toSp() },
                )
            }
            // The spacer is added only when event rows will follow, so no gap is left above a
            // shimmer, an error or the empty message.
            if (events is UIState.Data && events.data.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.space_small)),
                )
            }
        }
    }

    when (events) {
        UIState.Loading -> item(
            key = "loading",
            contentType = "loading"
        ) {
            // One placeholder per column, so the loading row matches the width of a real row.
            ActivitiesShimmer(
                count = columns,
            )
        }

        is UIState.Error -> item(
            key = "error",
            contentType = "error"
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActivitiesText(stringResource(com.melnevex.shared.models.R.string.cannot_connect_server), fontSize = 20.sp)
                // The button passes `onRetry` straight through as its click handler.
                TextButton(onRetry) {
                    ActivitiesText(stringResource(com.melnevex.shared.models.R.string.tap_to_retry), fontSize = 20.sp)
                }
            }
        }

        is UIState.Data -> {
            // An empty list yields one not-found item instead of zero rows.
            if (events.data.isEmpty()) {
                item(
                    key = "empty",
                    contentType = "empty",
                ) {
                    ActivitiesText(stringResource(com.melnevex.shared.models.R.string.common_not_found_event), fontSize = 20.sp)
                }
            } else {
                // Row count is ceiling division: 5 events with 2 columns gives (5 + 1) / 2 = 3
                // rows, and the last row starts at index 4 holding one event. Each row is keyed by
                // its first event's id, so those ids must be unique across rows. The content type
                // includes `columns`, so rows of different widths get different content types.
                items(
                    count = (events.data.size + columns - 1) / columns,
                    key = { eventRowIndex -> events.data[eventRowIndex * columns].id },
                    contentType = { "event-row-$columns" },
                ) { eventRowIndex ->
                    ActivitiesEventRow(
                        events = events.data,
                        start = eventRowIndex * columns,
                        count = columns,
                        cardWidth = imageAspectRatio,
                        onEvent = onEvent,
                    )
                }
            }
        }

        // Idle leaves only the heading in the list.
        UIState.Idle -> Unit
    }
}
