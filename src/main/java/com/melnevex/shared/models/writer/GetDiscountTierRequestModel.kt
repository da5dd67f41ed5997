package com.melnevex.shared.models.writer

/**
 * Names one story by both melnevexId and storyId, neither nullable.
 */
data class GetDiscountTierRequestModel (
    val melnevexId: String,
    val storyId: String
)
