/*
 * Holds the melnevexId for a request counting expiring promotions.
 */
package com.melnevex.shared.models.story_promotion

data class ExpiringPromotionCountRequestModel(
    val melnevexId: String
)
