/*
 * Layers an optional image behind caller content. The image URL is picked from the model by theme
 * and device size. When a URL is found, the image is cropped to fill the box that the padded
 * content defines.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionBackgroundUiModel
import com.melnevex.tunwalai.android.utils.NightModeUtils

@Composable
fun HomeComposeSectionBackground(
    model: HomeComposeSectionBackgroundUiModel?,
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    // Night mode is read from NightModeUtils on each recomposition rather than passed in; a null
    // model or a blank path gives null, and then no image is drawn.
    val imageUrl =
        model.resolveSectionBackgroundImageUrl(
            isDarkTheme = NightModeUtils.isNightMode(),
            isTablet = isTablet,
        )

    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        if (imageUrl != null) {
            // matchParentSize sizes the image to the box only after the content is measured, so
            // the image never enlarges the section and its height follows the content.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
        ) {
            content()
        }
    }
}
