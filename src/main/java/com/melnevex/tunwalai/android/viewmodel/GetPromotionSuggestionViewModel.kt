/*
 * Wraps a story type and category id in a promotion-suggestion request and returns the flow from
 * the injected use case unchanged.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.promotion_suggestion.GetPromotionSuggestionRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.promotion_suggestion.GetPromotionSuggestionUseCase
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel
import kotlinx.coroutines.flow.Flow

class GetPromotionSuggestionViewModel(
        private val getPromotionSuggestionUseCase: GetPromotionSuggestionUseCase,
) : ViewModel() {
    /**
     * Each call builds a new request and returns a new flow from the use case without collecting
     * or caching it, so the caller's collector decides when the work runs; a success may hold a
     * null list.
     */
    fun getPromotionSuggestionList(storyType: StoryType, categoryId: Int): Flow<Result<List<PromotionSuggestionModel>?>> {
        val getPromotionSuggestionRequestModel =
                GetPromotionSuggestionRequestModel(storyType, categoryId)
        return getPromotionSuggestionUseCase.invoke(getPromotionSuggestionRequestModel)
    }
}
