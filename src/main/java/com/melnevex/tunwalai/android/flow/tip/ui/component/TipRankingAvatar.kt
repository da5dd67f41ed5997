/*
 * Loads a remote avatar from imageUrl through rememberTipImageRequest, clipped to a circle and
 * cropped to fill its bounds. The same default ranking drawable shows while loading and when
 * loading fails.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImage

@Composable
fun TipRankingAvatar(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // No size is set here, so the avatar's dimensions come only from the caller's modifier.
    AsyncImage(
        model = rememberTipImageRequest(imageUrl),
        placeholder = painterResource(R.drawable.ic_tip_default_ranking),
        error = painterResource(R.drawable.ic_tip_default_ranking),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier.clip(CircleShape),
    )
}
