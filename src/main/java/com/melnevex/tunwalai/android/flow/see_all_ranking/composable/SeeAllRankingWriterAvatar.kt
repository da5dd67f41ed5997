package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R

/**
 * Writer photo in a circle with the writer's profile frame drawn over it. The box is frameSize
 * wide so the frame can reach past the photo; a neutral circular track of progressTrackSize sits
 * behind the photo and shows while it loads.
 */
@Composable
fun SeeAllRankingWriterAvatar(
    imageUrl: String?,
    profileFrameUrl: String?,
    avatarSize: Dp,
    frameSize: Dp,
    modifier: Modifier = Modifier,
    progressTrackSize: Dp = avatarSize,
) {
    Box(
        modifier = modifier.size(frameSize),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(progressTrackSize)
                .clip(CircleShape)
                .background(colorResource(R.color.color_background_neutral_secondary)),
        )
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_default_profile),
            error = painterResource(R.drawable.ic_default_profile),
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // A missing frame draws nothing rather than loading an empty model.
        if (!profileFrameUrl.isNullOrBlank()) {
            AsyncImage(
                model = profileFrameUrl,
                contentDescription = null,
                modifier = Modifier.size(frameSize),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
