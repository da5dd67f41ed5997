/*
 * Builds a Coil request for a tip image URL, remembered per context and URL.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun rememberTipImageRequest(imageUrl: String): ImageRequest {
    val context = LocalContext.current
    return remember(context, imageUrl) {
        // Hardware bitmaps are off. The prefixed memory key keeps these software bitmaps apart
        // from entries for the same URL under other keys, while the disk cache uses the bare URL.
        ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .memoryCacheKey("tip-software:$imageUrl")
            .diskCacheKey(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()
    }
}
