package com.melnevex.shared.models.story_detail

/**
 * Sends just melnevexId and storyId; no chapter or price.
 */
data class PurchaseChapterPromotionRequestModel(
        val melnevexId: String,
        val storyId:String,
)
