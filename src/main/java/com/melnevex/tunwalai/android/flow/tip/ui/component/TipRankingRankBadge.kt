/*
 * Draws a rank inside a fixed 32x29dp box: ranks 1 to 3 appear as gem badge images, and any other
 * label appears as centred text. rankDrawableRes picks the image resource for each of those three
 * ranks.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
internal fun TipRankingRankBadge(
    rankLabel: String,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // toIntOrNull gives null for any label that is not a plain integer, so such labels fall
    // through to the text branch.
    val numericRank = rankLabel.toIntOrNull()

    Box(
        modifier = modifier.size(width = 32.dp, height = 29.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only ranks 1 to 3 get an image. For example, "2" gives the silver gem, while "4", "0" or
        // "abc" each render the label as text.
        if (numericRank != null && numericRank in 1..3) {
            Image(
                painter = painterResource(id = rankDrawableRes(numericRank)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            TunTypographyText(
                text = rankLabel,
                token = TunTypographyTextToken.TitlePageSmall,
                textAlign = TextAlign.Center,
                color = TipRankingColors.primaryText(theme),
            )
        }
    }
}

/**
 * Any rank other than 1 or 2 maps to the bronze gem, so callers must limit the input themselves,
 * as the check in TipRankingRankBadge does with 1..3.
 */
internal fun rankDrawableRes(rank: Int): Int {
    return when (rank) {
        1 -> R.drawable.icon_badge_gem_gold
        2 -> R.drawable.icon_badge_gem_silver
        else -> R.drawable.icon_badge_gem_bronze
    }
}

/**
 * The label "4" falls outside 1..3, so this preview shows the text branch, not a badge image.
 */
@Preview(name = "Rank Badge - Day")
@Composable
private fun TipRankingRankBadgePreview() {
    TipRankingRankBadge(
        rankLabel = "4",
        theme = TipPreviewData.lightTheme,
    )
}
