/*
 * Adds one story to a user's favorites by passing the request's melnevexId and storyId to the
 * repository. The call runs on the IO dispatcher, and the repository's Boolean is returned
 * unchanged.
 */
package com.melnevex.tunwalai.android.domain.usecase.story

import com.melnevex.shared.models.AddStoryToFavoriteRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for adding a story to user's favorites
 */
class AddStoryToFavoriteUseCase(
    private val addStoryToFavoriteRepository: AddStoryToFavoriteRepository
) : FlowUseCase<AddStoryToFavoriteRequestModel, Boolean>() {
    override suspend fun execute(
        params: AddStoryToFavoriteRequestModel
    ): Boolean = withContext(Dispatchers.IO) {
        // with(params) lets melnevexId and storyId resolve to the request model's own properties.
        with(params){
            addStoryToFavoriteRepository.addToFavorite(melnevexId, storyId)
        }
    }
}
