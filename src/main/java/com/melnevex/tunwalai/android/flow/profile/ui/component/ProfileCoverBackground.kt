/*
 * Draws a profile cover image, then a gradient that fades into a colour taken from that image,
 * then a rounded strip in the same colour. The colour starts from ProfileCoverColorExtractor's
 * cache for the URL, or the window background colour if nothing is cached. It is replaced once the
 * image loads and the extractor reports a colour. The image and the gradient column both start at
 * the box's top-left corner, so the gradient lies over the image.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R

@Composable
internal fun ProfileCoverBackground(
    coverImageUrl: String,
    isLargeScreen: Boolean,
    modifier: Modifier = Modifier
) {
    val defaultColor = colorResource(R.color.colorWindowBackground)
    // Keyed on coverImageUrl so that a new URL resets the state from the cache or the default,
    // instead of keeping the previous cover's colour. A cache hit also avoids showing the default
    // colour before the image loads.
    var gradientColor by remember(coverImageUrl) {
        mutableStateOf(
            ProfileCoverColorExtractor.getCachedColor(coverImageUrl)?.let { Color(it) } ?: defaultColor
        )
    }

    // On large screens the gradient (350dp) is 22dp taller than the image (328dp). On small
    // screens both are 250dp, so the gradient always reaches at least the image's bottom edge.
    val coverHeight = if (isLargeScreen) 328.dp else 250.dp
    val gradientHeight = if (isLargeScreen) 350.dp else 250.dp
    val cornerRadiusHeight = if (isLargeScreen) 40.dp else 32.dp

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // After a successful load the drawable goes to the extractor. Its callback assigns
        // gradientColor, which recomposes both the gradient and the strip.
        AsyncImage(
            model = coverImageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.bg_notification_empty),
            error = painterResource(R.drawable.bg_notification_empty),
            modifier = Modifier
                .fillMaxWidth()
                .height(coverHeight),
            contentScale = ContentScale.Crop,
            onSuccess = { state ->
                ProfileCoverColorExtractor.extract(coverImageUrl, state.result.drawable) { color ->
                    gradientColor = Color(color)
                }
            }
        )

        Column(modifier = Modifier.fillMaxWidth()) {
            // The stops run from a fixed tint at the top, through transparent at the midpoint, to
            // gradientColor at the bottom, where the strip below continues in the same colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gradientHeight)
                    .background(
                        Brush.verticalGradient(
                            colorStops = arrayOf(
                                0f to Color(0x33121212),
                                0.5f to Color.Transparent,
                                1f to gradientColor
                            )
                        )
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cornerRadiusHeight)
                    .background(
                        color = gradientColor,
                        shape = RoundedCornerShape(
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
            )
        }
    }
}
