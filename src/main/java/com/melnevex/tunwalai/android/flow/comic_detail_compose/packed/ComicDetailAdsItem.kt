/*
 * Wraps the ads section as a lazy list item; the placeholder click callback is captured at
 * construction, and the composable invoke operator, usable only inside a LazyItemScope, draws it
 * full width.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailAdsSection

internal class ComicDetailAdsItem(
    private val onAdsPlaceholderClick: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ComicDetailAdsSection(
            onPlaceholderClick = onAdsPlaceholderClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
