/*
 * Shows a ranking gift picture centered in a box. A non-blank URL is loaded through Coil; a blank
 * URL or a failed load switches to a bundled drawable, or to emoji text when no drawable exists
 * for the id. The failure flag is remembered per URL, so a new URL gets a fresh load attempt. A
 * preview renders the first ranking item from the preview data.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData

@Composable
fun TipRankingGiftImage(
    id: Int,
    title: String,
    imageUrl: String,
    fallbackEmoji: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A null result here is what sends the fallback to emoji text instead of a drawable.
        val fallbackDrawableRes = tipItemFallbackDrawableRes(id)
        // Keyed on imageUrl, so the flag resets to false whenever the URL changes.
        var imageLoadFailed by remember(imageUrl) { mutableStateOf(false) }

        if (imageUrl.isBlank() || imageLoadFailed) {
            if (fallbackDrawableRes != null) {
                Image(
                    painter = painterResource(id = fallbackDrawableRes),
                    contentDescription = title,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                Text(
                    text = fallbackEmoji,
                    fontSize = fontSize,
                )
            }
        } else {
            val imageRequest = rememberTipImageRequest(imageUrl = imageUrl)
            // onError sets the flag, and the recomposition that follows takes the fallback branch;
            // the same URL is not tried again.
            AsyncImage(
                model = imageRequest,
                contentDescription = title,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
                onError = { imageLoadFailed = true },
            )
        }
    }
}

@Preview(name = "Ranking Gift Image")
@Composable
private fun TipRankingGiftImagePreview() {
    // first() throws if the preview ranking has no items.
    val item = TipPreviewData.ranking.items.first()
    TipRankingGiftImage(
        id = item.id,
        title = item.title,
        imageUrl = item.imageUrl,
        fallbackEmoji = item.fallbackEmoji,
        fontSize = 34.sp,
        modifier = Modifier.fillMaxSize(),
    )
}
