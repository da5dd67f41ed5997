/*
 * Pairs a story id with its discount percent and an optional flash-sale promotion.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

import com.melnevex.shared.models.writer.WriterPromotionResponseModel

data class EditComicDetailDiscount(
    val storyId: String,
    val discountPercent: Int,
    val flashSale: WriterPromotionResponseModel?,
)
