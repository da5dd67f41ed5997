/*
 * Emits mini-banner placeholders as separate lazy-list entries, each a rounded LoadingBlock of
 * fixed size drawn with the shared brush.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * One placeholder block per entry of [blocks]; the entry values themselves are not used.
 */
internal fun LazyListScope.miniBannerItems(
    blocks: List<Int>,
    brush: Brush
) {
    // With no key given, each entry is keyed by its position, so duplicate values still get their
    // own block and an empty list adds nothing.
    items(blocks) {
        // Each block is 110 by 49 dp with 12dp corners, so three blocks span 330dp before any
        // spacing the caller adds.
        LoadingBlock(
            brush = brush,
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .width(110.dp)
                .height(49.dp),
        )
    }
}
