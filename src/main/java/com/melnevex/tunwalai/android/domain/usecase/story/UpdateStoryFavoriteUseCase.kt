/*
 * Sets a story's favorite state for a user. The isFavorite flag chooses between the repository's
 * add and remove calls, which run on the IO dispatcher, and the chosen call's Boolean becomes the
 * result.
 */
package com.melnevex.tunwalai.android.domain.usecase.story

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for updating story favorite status (add/remove from favorites).
 */
class UpdateStoryFavoriteUseCase(
    private val favoriteRepository: AddStoryToFavoriteRepository
) : UseCase<UpdateStoryFavoriteParams, Boolean>() {

    override suspend fun execute(parameters: UpdateStoryFavoriteParams): Boolean =
        withContext(Dispatchers.IO) {

            // When isFavorite is true the story goes to addToFavorite, and when it is false it
            // goes to removeFromFavorite, both with the same user and story ids.
            if (parameters.isFavorite) {
                return@withContext favoriteRepository.addToFavorite(
                    parameters.melnevexId, parameters.storyId
                )
            } else {
                return@withContext favoriteRepository.removeFromFavorite(
                    parameters.melnevexId, parameters.storyId
                )
            }

        }
}
