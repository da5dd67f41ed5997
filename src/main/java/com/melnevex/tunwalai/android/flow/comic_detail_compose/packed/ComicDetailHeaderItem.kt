/*
 * Draws the comic's header area as one lazy list item. It shows the header section with its
 * writer, category, review and support-message callbacks, then the stats section. Both sections
 * read from the same success state's header model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailHeaderSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailStatSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState

internal class ComicDetailHeaderItem(
    private val uiState: ComicDetailSuccessUiState,
    private val onWriterClick: () -> Unit,
    private val onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onSupportMessageClick: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ComicDetailHeaderSection(
            uiModel = uiState.headerUiModel,
            onWriterClick = onWriterClick,
            onCategoryClick = onCategoryClick,
            onWriteReviewClick = onWriteReviewClick,
            onSupportMessageClick = onSupportMessageClick,
        )

        // Both sections are emitted inside this single item, so they enter, leave and scroll with
        // the list together as one row rather than as separate lazy items.
        ComicDetailStatSection(uiState.headerUiModel.stats)
    }
}
