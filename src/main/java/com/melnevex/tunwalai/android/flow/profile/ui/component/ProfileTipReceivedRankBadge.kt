/*
 * Shows a fixed 32 by 29 dp rank badge. Labels that parse to 1, 2 or 3 draw one of three images,
 * and every other label is drawn as centred text. The badge calls rankDrawableRes to pick the
 * image only after it has checked the 1..3 range.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ProfileTipReceivedRankBadge(
    rankLabel: String,
    modifier: Modifier = Modifier
) {
    // toIntOrNull returns null for labels like "10+" or " 1", so those fall to the text branch.
    // "03" parses to 3 and gets the rank-3 image.
    val rank = rankLabel.toIntOrNull()
    Box(
        modifier = modifier.size(width = 32.dp, height = 29.dp),
        contentAlignment = Alignment.Center
    ) {
        // Top three ranks get an image badge, everything else shows the label text
        if (rank != null && rank in 1..3) {
            // contentDescription is null, so image ranks have no accessibility text, unlike the
            // text branch.
            Image(
                painter = painterResource(rankDrawableRes(rank)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        } else {
            TunTypographyText(
                text = rankLabel,
                token = TunTypographyTextToken.TitlePageSmall,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                softWrap = false
            )
        }
    }
}

@Preview(name = "Rank Badge")
@Composable
private fun ProfileTipReceivedRankBadgePreview() {
    // "4" is outside 1..3, so the preview shows the text branch, not an image.
    ProfileTipReceivedRankBadge(rankLabel = "4")
}

/**
 * Any value except 1 or 2, including 0 or negatives, returns the rank-3 drawable, so callers must
 * range-check first.
 */
fun rankDrawableRes(rank: Int): Int {
    return when (rank) {
        1 -> R.drawable.ic_profile_tip_received_rank_1
        2 -> R.drawable.ic_profile_tip_received_rank_2
        else -> R.drawable.ic_profile_tip_received_rank_3
    }
}
