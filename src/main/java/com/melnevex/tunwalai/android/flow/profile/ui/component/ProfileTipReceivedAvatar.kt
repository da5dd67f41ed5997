/*
 * Draws a 48dp avatar: a circular profile image with optional frame and badge overlays loaded by
 * Coil's AsyncImage. Because the Box centres its children and draws later ones on top, the image
 * sits underneath, the frame covers it and the badge covers both.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage

@Composable
internal fun ProfileTipReceivedAvatar(
    imageUrl: String,
    profileFrameUrl: String,
    profileBadgeUrl: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        val hasDecor = profileFrameUrl.isNotBlank() || profileBadgeUrl.isNotBlank()
        // With either decoration present the image shrinks to 48 × 0.8 = 38.4dp, leaving a ring
        // for the full-size overlays; otherwise it fills all 48dp.
        val initialsSize = if (hasDecor) 48.dp * 0.8f else 48.dp
        TunCircleImage(
            imageUrl = imageUrl,
            imageSize = initialsSize,
            placeholderResId = R.drawable.default_profile_image,
        )
        // Blank or whitespace-only URLs skip the overlay and its load entirely.
        if (profileFrameUrl.isNotBlank()) {
            AsyncImage(
                model = profileFrameUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
        // Composed after the frame, so the badge draws above it.
        if (profileBadgeUrl.isNotBlank()) {
            AsyncImage(
                model = profileBadgeUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Preview(name = "Profile Tip Avatar")
@Composable
private fun ProfileTipReceivedAvatarPreview() {
    // All URLs are blank here, so no overlays appear and the image keeps the full 48dp.
    ProfileTipReceivedAvatar(
        imageUrl = "",
        profileFrameUrl = "",
        profileBadgeUrl = "",
    )
}
