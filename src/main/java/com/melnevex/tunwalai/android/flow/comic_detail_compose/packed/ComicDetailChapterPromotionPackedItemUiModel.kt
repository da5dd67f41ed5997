/*
 * Adapts a ComicDetailChapterPromotionUiModel to the ComicDetailPackedItemUiModel type by holding
 * it as is; equals and hashCode come from that model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionUiModel

data class ComicDetailChapterPromotionPackedItemUiModel(
    val uiModel: ComicDetailChapterPromotionUiModel,
) : ComicDetailPackedItemUiModel
