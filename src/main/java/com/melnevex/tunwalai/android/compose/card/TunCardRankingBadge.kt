/*
 * Shows a fixed 32 by 29 dp ranking slot where labels that parse to 1, 2 or 3 get a badge image
 * and any other label, numeric or not, is drawn as secondary-colored text. The two helper
 * functions pick the drawable for the image path and the typography token for the text path.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TunCardRankingBadge(
    rankingLabel: String,
    modifier: Modifier = Modifier,
) {
    val ranking = rankingLabel.toIntOrNull()
    // The fixed size comes before the caller's modifier, so it sets the outer constraints and a
    // size in the caller's modifier cannot change the slot.
    Box(
        modifier = Modifier
            .size(width = 32.dp, height = 29.dp)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // For example, "2" shows the second badge, while "0", "4", "-1" or "abc" fall through to
        // text showing the raw label.
        if (ranking != null && ranking in 1..3) {
            Image(
                painter = painterResource(rankingBadgeDrawableResId(ranking)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            TunTypographyText(
                text = rankingLabel,
                token = rankingBadgeTextToken(rankingLabel),
                color = colorResource(R.color.color_text_neutral_secondary),
            )
        }
    }
}

/**
 * The threshold is three or more characters: "100" gets ActionMediumStrong, while "99" or "7" gets
 * TitlePageSmall.
 */
fun rankingBadgeTextToken(rankingLabel: String): TunTypographyTextToken =
    if (rankingLabel.length > 2) {
        TunTypographyTextToken.ActionMediumStrong
    } else {
        TunTypographyTextToken.TitlePageSmall
    }

/**
 * Any value other than 1 or 2 maps to the third badge, so this relies on the caller passing only 1
 * to 3.
 */
fun rankingBadgeDrawableResId(ranking: Int): Int =
    when (ranking) {
        1 -> R.drawable.ic_result_badge_first
        2 -> R.drawable.ic_result_badge_second
        else -> R.drawable.ic_result_badge_third
    }

@Preview(showBackground = true)
@Composable
private fun TunCardRankingBadgePreview() {
    // The label "4" takes the text branch.
    TunCardRankingBadge(rankingLabel = "4")
}
