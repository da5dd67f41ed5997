/*
 * Fetches promotion suggestions for a category, choosing the repository call from the request's
 * story type. VIDEO requests return an empty list and never reach the repository.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.promotion_suggestion.GetPromotionSuggestionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetPromotionSuggestionUseCase(
    private val promotionSuggestionRepository: PromotionSuggestionRepository
) : FlowUseCase<GetPromotionSuggestionRequestModel, List<PromotionSuggestionModel>?>() {
    override suspend fun execute(params: GetPromotionSuggestionRequestModel): List<PromotionSuggestionModel>? {
        // storyType must be set: the !! throws if it is null, which fails the use case before any
        // repository call.
        return when (params.storyType!!) {
            StoryType.NOVEL -> promotionSuggestionRepository.getNovelPromotionSuggestion(params.categoryId)
            StoryType.EBOOK -> promotionSuggestionRepository.getEbookPromotionSuggestion(params.categoryId)
            StoryType.COMIC -> promotionSuggestionRepository.getComicPromotionSuggestion(params.categoryId)
            StoryType.VIDEO -> emptyList()
        }
    }
}
