/*
 * Asks the repository which of the given story ids a user has favorited. The call runs on the IO
 * dispatcher, and the repository's list is returned as is.
 */
package com.melnevex.tunwalai.android.domain.usecase.story

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for checking which stories are favorited by user
 */
class CheckStoryFavoritesUseCase(
    private val favoriteRepository: AddStoryToFavoriteRepository
) : UseCase<CheckStoryFavoritesParams, List<Long>>() {

    override suspend fun execute(parameters: CheckStoryFavoritesParams): List<Long> =
        withContext(Dispatchers.IO) {
            // return@withContext exits only the withContext lambda, so this list becomes the
            // result of execute.
            return@withContext favoriteRepository.checkFavoriteStories(
                parameters.melnevexId,
                parameters.storyIds
            )
        }
}
