/*
 * Renders up to six profile statistics as two side-by-side columns of three rows, with a vertical
 * divider between them. The input list is cut or padded with null slots to exactly six entries,
 * then split into chunks of three, and each chunk becomes an equal-width column. Real items draw a
 * tinted icon, a value and a title in a 20dp row that passes clicks back to the caller when the
 * item allows it. Null slots draw an empty 20dp spacer so the rows stay aligned.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatItem

/**
 * Keeps no state of its own and only hands the tapped item back through onItemClick.
 */
@Composable
internal fun ProfileStatsGrid(
    items: List<UiProfileStatItem>,
    onItemClick: (UiProfileStatItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Always six slots: missing items are padded with nulls so both columns keep their layout.
    val placeholders = List((MAX_PROFILE_STATS - items.size).coerceAtLeast(0)) { null }
    // Example: 4 items give 2 placeholders and 6 slots. 8 items give 0 placeholders, because
    // coerceAtLeast stops a negative size, and take keeps the first 6. An empty list yields six
    // nulls, so the divider and two empty columns still render.
    val statsGrid = items.take(MAX_PROFILE_STATS) + placeholders

    // The fixed 77dp height holds three 20dp rows plus two 8dp gaps, which come to 76dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(77.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because statsGrid always has six entries, chunked(3) always yields exactly two columns,
        // with indices 0 and 1.
        statsGrid.chunked(3).forEachIndexed { index, statsColumn ->
            if (index == 1) {
                // Drawn only before the second column, so it sits between the two.
                VerticalDivider(
                    modifier = Modifier.height(77.dp),
                    color = colorResource(R.color.color_border_neutral_subtle),
                )
            }
            // Equal weight gives both columns the same width whatever the text length.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                statsColumn.forEach { item ->
                    if (item == null) {
                        // Matches the height of a real row so later rows keep their vertical
                        // positions.
                        Spacer(modifier = Modifier.height(20.dp))
                    } else {
                        // When isClickable is false, the row still renders but ignores taps.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(20.dp)
                                .clickable(
                                    enabled = item.isClickable,
                                    role = Role.Button,
                                    onClick = { onItemClick(item) },
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A null content description keeps the icon out of accessibility
                            // output, so the two texts carry the meaning.
                            Image(
                                painter = painterResource(item.iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            TunTypographyText(
                                text = item.valueLabel,
                                token = TunTypographyTextToken.BodySmall,
                                color = colorResource(R.color.color_icon_neutral_primary),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Only the title is limited to one line; the value label has no line
                            // limit.
                            TunTypographyText(
                                text = item.title,
                                token = TunTypographyTextToken.BodySmall,
                                color = colorResource(R.color.color_icon_neutral_primary),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * With the chunk size of three used in the layout, this value yields exactly two columns.
 */
private const val MAX_PROFILE_STATS = 6
