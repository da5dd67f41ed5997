/*
 * Draws a fixed-size, rounded image tile for a mini category banner. It loads a remote image when
 * the model has a usable URL and otherwise shows a bundled drawable. One shared shape clips both
 * the picture and the click ripple. The click handler is optional and is attached only when one is
 * given.
 */
package com.melnevex.tunwalai.android.compose.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel

/**
 * This is exposed at top level so other code can match the tile's corners. It is applied before
 * the clickable modifier, so the press ripple is clipped to the rounded corners too.
 */
val TunMiniBannerCategoryShape = RoundedCornerShape(8.dp)

@Composable
fun TunMiniBannerCategory(
    uiModel: TunMiniBannerCategoryUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // When onClick is null, the tile gets no click semantics or ripple at all, rather than an
    // empty click handler.
    val clickableModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    
    // The caller's modifier comes after the fixed 110x49 dp size and the clip. Any padding or
    // background it adds falls inside the clipped, clickable tile, and it cannot widen the tile
    // past the fixed size.
    Box(
        modifier = Modifier
            .width(110.dp)
            .height(49.dp)
            .clip(TunMiniBannerCategoryShape)
            .then(clickableModifier)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // A blank URL such as "" or "  " counts as missing and goes to the drawable branch.
        if (!uiModel.imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = uiModel.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // The model's drawable id is used first, then fallback_banner when that id is null.
            Image(
                painter = painterResource(uiModel.imageDrawableResId ?: R.drawable.fallback_banner),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun TunMiniBannerCategoryPreview() {
    TunMiniBannerCategory(
        uiModel = TunMiniBannerCategoryUiModel(
            imageDrawableResId = com.melnevex.tunwalai.android.compose.banner.R.drawable.sample_banner_category
        )
    )
}
