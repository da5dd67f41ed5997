/*
 * Renders the chapter list header as a sticky lazy list item; the filter and buy-all callbacks are
 * passed straight through, and 16 dp horizontal padding is added to the caller's modifier.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterHeaderSection

internal class ComicDetailChapterStickyHeader(
    private val item: ComicDetailPackedItemUiModel,
    private val onChapterFilterClick: () -> Unit,
    private val onBuyAllClick: () -> Unit,
    private val stickyHeaderModifier: Modifier,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The item is held as the general packed type and cast to the chapter header type during
        // composition, so any other subtype throws ClassCastException here.
        ComicDetailChapterHeaderSection(
            uiModel =
                (item as ComicDetailChapterHeaderPackedItemUiModel)
                    .uiModel,
            onFilterClick = onChapterFilterClick,
            onBuyAllClick = onBuyAllClick,
            modifier = stickyHeaderModifier.padding(horizontal = 16.dp),
        )
    }
}
