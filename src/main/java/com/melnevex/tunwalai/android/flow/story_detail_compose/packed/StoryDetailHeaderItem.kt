package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailHeaderSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailStatSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState

internal class StoryDetailHeaderItem(
    private val uiState: StoryDetailSuccessUiState,
    private val onWriterClick: () -> Unit,
    private val onCategoryClick: (Int, String) -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onSupportMessageClick: (String) -> Unit
) {

    /**
     * Header and stats share one lazy list item, with the header first and the stats row below it.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        StoryDetailHeaderSection(
            uiModel = uiState.headerUiModel,
            onWriterClick = onWriterClick,
            onCategoryClick = onCategoryClick,
            onWriteReviewClick = onWriteReviewClick,
            onSupportMessageClick = onSupportMessageClick
        )
        // Stats come from the same headerUiModel as the header, so both sections render from one
        // uiState.
        StoryDetailStatSection(items = uiState.headerUiModel.stats)
    }
}
