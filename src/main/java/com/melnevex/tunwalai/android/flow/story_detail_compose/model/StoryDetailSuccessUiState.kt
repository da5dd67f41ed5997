/*
 * Loaded variant of the detail screen state, grouping the header, tabs, packed list items, bottom
 * bar, ads flag and chapter delete mode flag.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.model

import com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar.StoryDetailBottomBarUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailPackedItemUiModel

/**
 * Data class equality compares every field; the download fraction is nullable, so it may be
 * absent.
 */
data class StoryDetailSuccessUiState(
    val headerUiModel: StoryDetailHeaderUiModel,
    val tabUiModels: List<StoryDetailTabUiModel>,
    val packedItems: List<StoryDetailPackedItemUiModel>,
    val bottomBarUiModel: StoryDetailBottomBarUiModel,
    val shouldShowAds: Boolean,
    val isChapterDeleteMode: Boolean,
    val allDownloadProgressFraction: Float?,
) : StoryDetailUiState
