/*
 * Displays a tip item's picture in a centered box, taking it from the remote imageUrl through
 * Coil, from a bundled drawable, or from the item's fallbackEmoji as text. A blank URL or a failed
 * load switches to the drawable when tipItemFallbackDrawableRes returns one, otherwise to the
 * emoji. A remembered failure flag links the remote load to that fallback.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

@Composable
fun TipGiftImage(
    item: UiTipItem,
    modifier: Modifier = Modifier,
    fontSize: TextUnit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Keyed on imageUrl, so the flag resets to false when the URL changes. For the same URL it
        // stays true after one error, so the fallback remains and the load is not retried.
        var imageLoadFailed by remember(item.imageUrl) { mutableStateOf(false) }
        val fallbackDrawableRes = tipItemFallbackDrawableRes(item.id)

        if (item.imageUrl.isBlank() || imageLoadFailed) {
            // If a bundled drawable exists for this item, use it; otherwise show emoji
            if (fallbackDrawableRes != null) {
                Image(
                    painter = painterResource(id = fallbackDrawableRes),
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                // fontSize sizes only the emoji. Both image branches instead fill whatever size
                // the caller's modifier gives the box.
                Text(
                    text = item.fallbackEmoji,
                    fontSize = fontSize
                )
            }
        } else {
            // The request is remembered per URL and context, so recomposition does not build a new
            // one or restart the load.
            val imageRequest = rememberTipImageRequest(item.imageUrl)
            AsyncImage(
                model = imageRequest,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                onError = {
                    imageLoadFailed = true
                }
            )
        }
    }
}

@Composable
@Preview(name = "Gift Image")
private fun TipGiftImagePreview() {
    // Shows the same item at 48 dp and 120 dp with matching emoji sizes (34 sp and 82 sp), plus a
    // second item at the small size.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        TipGiftImage(
            item = TipPreviewData.items[0],
            modifier = Modifier.size(48.dp),
            fontSize = 34.sp
        )
        TipGiftImage(
            item = TipPreviewData.items[10],
            modifier = Modifier.size(48.dp),
            fontSize = 34.sp
        )
        TipGiftImage(
            item = TipPreviewData.items[0],
            modifier = Modifier.size(120.dp),
            fontSize = 82.sp
        )
    }
}
