/*
 * Holds everything needed to render a loaded comic detail screen: the header, the tabs, the packed
 * list items and the bottom bar. It also carries flags for ads and chapter-delete mode, plus an
 * optional download progress fraction.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

import com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar.ComicDetailBottomBarUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailPackedItemUiModel

data class ComicDetailSuccessUiState(
    val headerUiModel: ComicDetailHeaderUiModel,
    val tabUiModels: List<ComicDetailTabUiModel>,
    val packedItems: List<ComicDetailPackedItemUiModel>,
    val bottomBarUiModel: ComicDetailBottomBarUiModel,
    val shouldShowAds: Boolean,
    val isChapterDeleteMode: Boolean,
    val allDownloadProgressFraction: Float?,
) : ComicDetailUiState
