package com.melnevex.shared.models.writer

/**
 * Same two non-null keys as GetDiscountTierRequestModel: melnevexId and storyId.
 */
data class GetPintoIdListRequestModel (
    val melnevexId: String,
    val storyId: String
)
