/*
 * Adds a CampaignChapterBody payload to the melnevexId and storyId identifiers.
 */
package com.melnevex.shared.models.writer

data class SavePromotionCampaignRequestModel(
    val melnevexId: String,
    val storyId: String,
    val body: CampaignChapterBody

)
