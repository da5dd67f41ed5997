/*
 * Stacks up to three images in a 140dp centred box: a circular 100dp profile photo, then a frame,
 * then a badge, with each later layer drawn over the earlier ones. The frame and badge fill the
 * whole box and scale to fit, so they can extend 20dp beyond the photo on each side.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R

@Composable
internal fun ProfileAvatar(
    imageUrl: String,
    profileFrameUrl: String,
    profileBadgeUrl: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.size(140.dp),
        contentAlignment = Alignment.Center
    ) {
        // The default profile drawable shows both while loading and on failure, so the circle is
        // never empty, and Crop fills the circle without letterboxing.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_default_profile),
            error = painterResource(R.drawable.ic_default_profile),
            modifier = Modifier
                .size(100.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // isNotBlank skips a layer whose URL is empty or only whitespace. The badge below follows
        // the same rule and, being declared later, draws above the frame.
        if (profileFrameUrl.isNotBlank()) {
            AsyncImage(
                model = profileFrameUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        if (profileBadgeUrl.isNotBlank()) {
            AsyncImage(
                model = profileBadgeUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
