/*
 * Draws a circular, crop-scaled image loaded from a URL through Coil, with an optional badge
 * drawable pinned to its bottom-end corner. The same placeholder drawable stands in while loading
 * and on failure, and a preview renders the image with a sample URL.
 */
package com.melnevex.tunwalai.android.compose.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.R

/**
 * The modifier goes on the outer Box while imageSize sizes only the image, so the badge aligns
 * against the Box's bounds.
 */
@Composable
fun TunCircleImage(
    imageUrl: String? = null,
    imageSize: Dp = 64.dp,
    modifier: Modifier = Modifier,
    placeholderResId: Int = R.drawable.image_default,
    showBadge: Boolean? = null,
    badgeSize : Dp = 13.dp
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Crossfade animates the change from the placeholder to the loaded image.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build()

        // Width and height are set before the clip, so the circle is cut from an imageSize square.
        AsyncImage(
            model = imageRequest,
            contentDescription = "", // Provide a proper description for accessibility
            modifier = Modifier
                .width(imageSize)
                .height(imageSize)
                .clip(CircleShape),
            placeholder = painterResource(id = placeholderResId),
            error = painterResource(id = placeholderResId),
            contentScale = ContentScale.Crop
        )
        // Only an explicit true shows the badge; null and false both hide it.
        if(showBadge == true){
            Image(
                painter = painterResource(id = R.drawable.badge),
                contentDescription = null,
                modifier = Modifier
                    .width(badgeSize)
                    .height(badgeSize)
                    .align(Alignment.BottomEnd)
            )
        }
    }

}

@Preview
@Composable
private fun TunCircleImagePreview() {
    TunCircleImage(
        imageUrl = "https://cdn.pixabay.com/photo/2015/04/23/22/00/tree-736885__480.jpg"
    )
}
