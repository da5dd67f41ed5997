/*
 * Shows a single metric as a bold value above a smaller, lighter caption, centred in a 56.dp
 * column. Each text is one line and is cut with an ellipsis when too long, so the block keeps the
 * same size whatever strings it is given.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SeeAllRankingMetric(
    value: String,
    caption: String,
    modifier: Modifier = Modifier,
) {
    // The fixed width keeps metrics of different lengths the same size, so several of them line up
    // side by side.
    Column(
        modifier = modifier.width(56.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The value uses the strong small body style and the primary text colour, so it stands out
        // above the caption.
        TunTypographyText(
            text = value,
            token = TunTypographyTextToken.BodySmallStrong,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The caption uses the extra-small style and the tertiary colour, which ranks it below the
        // value.
        TunTypographyText(
            text = caption,
            token = TunTypographyTextToken.BodyXSmall,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
