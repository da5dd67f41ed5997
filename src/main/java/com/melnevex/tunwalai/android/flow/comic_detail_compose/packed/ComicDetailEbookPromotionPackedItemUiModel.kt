/*
 * Wraps a ComicDetailEbookPromotionUiModel so it can be typed as a ComicDetailPackedItemUiModel;
 * equality follows the wrapped promotion.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailEbookPromotionUiModel

data class ComicDetailEbookPromotionPackedItemUiModel(
    val uiModel: ComicDetailEbookPromotionUiModel,
) : ComicDetailPackedItemUiModel
