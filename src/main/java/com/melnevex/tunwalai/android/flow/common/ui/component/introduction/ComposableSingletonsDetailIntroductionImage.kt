package com.melnevex.tunwalai.android.flow.common.ui.component.introduction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Shared composable lambdas used by the introduction image.
 */
internal object ComposableSingletonsDetailIntroductionImage {
    // Centered progress indicator shown while the image is loading.
    internal val loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // fillMaxSize makes the Box cover the whole image slot, so the spinner centers on
                // the image's bounds rather than sitting at the top-left corner.
                CircularProgressIndicator()
            }
        }

    // Draws the loaded image content.
    internal val successContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
        {
            SubcomposeAsyncImageContent()
        }
}
