/*
 * Wraps a ComicDetailReviewUiModel so it can be passed wherever a ComicDetailPackedItemUiModel is
 * expected.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.review.ComicDetailReviewUiModel

data class ComicDetailReviewPackedItemUiModel(
    val uiModel: ComicDetailReviewUiModel
) : ComicDetailPackedItemUiModel
