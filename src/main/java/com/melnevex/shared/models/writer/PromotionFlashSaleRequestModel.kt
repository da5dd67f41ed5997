/*
 * Pairs melnevexId with storyId, the same shape as PromoteComicRequestModel.
 */
package com.melnevex.shared.models.writer

data class PromotionFlashSaleRequestModel(
    val melnevexId: String,
    val storyId: String

)
