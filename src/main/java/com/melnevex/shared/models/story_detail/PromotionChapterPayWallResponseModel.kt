/*
 * Holds a story's flash-sale chapter offer with its coin price before and after the discount.
 */
package com.melnevex.shared.models.story_detail

data class PromotionChapterPayWallResponseModel(
        val flashSaleId: Int?,
        val storyId: String,
        val chapterCount: Int?,
        val coinBeforeDiscount: Int?,
        val coinAfterDiscount: Int?,
)
