/*
 * Draws a fixed-size cover with 4dp rounded corners: a cropped network image, or a bundled
 * drawable when the URL is null or blank, with up to three optional overlays on top. Each overlay
 * appears only when its argument is non-null: a text badge at the top-left, an icon badge at the
 * top-right and a countdown bar along the bottom. Later children in the Box draw over earlier
 * ones, so the overlays always sit above the image.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.badge.TunBadgeSize
import com.melnevex.tunwalai.android.compose.badge.TunCornerBadge
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBar
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarSize
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel

/**
 * Cover image with optional badges and countdown bar.
 */
@Composable
fun SeeAllRankingCover(
    imageUrl: String?,
    badgeText: String?,
    badgeImageRes: Int?,
    countdownMillis: Long?,
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    // The clip applies to every child, so the image and the countdown bar share the rounded
    // corners; width and height are set after the caller's modifier.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // isNullOrBlank also sends an empty or whitespace-only URL to the bundled drawable.
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.tunwalai),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Only null hides the badge, so an empty string still draws it.
        if (badgeText != null) {
            TunCornerBadge(
                text = badgeText,
                modifier = Modifier.align(Alignment.TopStart),
                size = TunBadgeSize.Medium,
            )
        }

        // The value goes to painterResource, so it must be a drawable resource id.
        if (badgeImageRes != null) {
            TunImageBadge(
                painter = painterResource(badgeImageRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                size = 20.dp,
            )
        }

        // The value is used as the end time in epoch milliseconds, not as a duration; for example,
        // current time plus 3_600_000 ends the countdown one hour later. The status is always
        // Discount here.
        if (countdownMillis != null) {
            TunCountdownBar(
                uiModel = TunCountdownBarUiModel(
                    status = TunCountdownBarStatus.Discount,
                    countdownEndEpochMillis = countdownMillis,
                ),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .then(Modifier.fillMaxWidth()),
                size = TunCountdownBarSize.Small,
            )
        }
    }
}
