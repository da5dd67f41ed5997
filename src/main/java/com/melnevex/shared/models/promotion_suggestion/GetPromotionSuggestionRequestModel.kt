/*
 * Carries a story type and an integer category id, with no serialization annotations.
 */
package com.melnevex.shared.models.promotion_suggestion

import com.melnevex.shared.models.home.StoryType

data class GetPromotionSuggestionRequestModel(
    val storyType: StoryType,
    val categoryId: Int
)
