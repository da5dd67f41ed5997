/*
 * Draws a rating cell 64 dp wide for one ranking item. The top line is a small star icon next to
 * the primary metric label. Under it, the secondary label and caption are joined into one line.
 * Both text lines are limited to one line and cut with an ellipsis, so long values never widen or
 * grow the cell. All colors come from shared resource ids.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

@Composable
fun SeeAllRankingEbookRating(
    item: SeeAllRankingItemUiModel,
    modifier: Modifier = Modifier
) {
    // The fixed width keeps this cell the same size in every row that uses it, and both lines are
    // centered horizontally inside it.
    Column(
        modifier = modifier.width(64.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes accessibility services skip the star, so only the
            // metric text beside it is read out.
            Icon(
                painter = painterResource(R.drawable.tun_ui_icon_star_filled_24),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = colorResource(R.color.color_icon_danger_default)
            )
            TunTypographyText(
                text = item.primaryMetricLabel,
                token = TunTypographyTextToken.BodyBaseStrong,
                color = colorResource(R.color.color_text_danger_default),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Label and caption are joined with a single space, so "A" and "B" give "A B". If either
        // string is empty, a leading or trailing space stays, and text past 64 dp ends in an
        // ellipsis.
        TunTypographyText(
            text = item.secondaryMetricLabel + " " + item.secondaryMetricCaption,
            token = TunTypographyTextToken.BodySmall,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
