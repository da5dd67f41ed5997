/*
 * Holds the ordered intro segments that ComicDetailIntroSection renders and keys its state on.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel

data class ComicDetailIntroUiModel(
    val segments: List<DetailIntroductionSegmentUiModel>,
)
