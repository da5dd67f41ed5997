/*
 * Pairs a story type with a category id for one suggestion request.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import com.melnevex.shared.models.home.StoryType

data class PromotionSuggestionRequestModel(val storyType: StoryType, val categoryId: Int)
