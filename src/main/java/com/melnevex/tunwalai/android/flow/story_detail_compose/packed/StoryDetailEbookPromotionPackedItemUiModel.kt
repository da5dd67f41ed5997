/*
 * Wraps the ebook promotion model as a packed item; Kotlin requires this sealed-interface subtype
 * to stay in this package and module.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailEbookPromotionUiModel

data class StoryDetailEbookPromotionPackedItemUiModel(
    val uiModel: StoryDetailEbookPromotionUiModel
) : StoryDetailPackedItemUiModel
