/*
 * Implements favorite stories by passing each call straight to the member API service. Add and
 * remove turn the response into a Boolean through checkSuccessful, and the batch check returns the
 * id list from the response.
 */
package com.melnevex.tunwalai.android.data.repository.story

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class AddStoryToFavoriteRepositoryImpl(
    private val memberService: MemberApiService
) : AddStoryToFavoriteRepository {

    override suspend fun addToFavorite(
        melnevexId: String,
        storyId: String
    ): Boolean {
        val response = memberService.addStoryToFavorite(melnevexId, storyId)

        return response.checkSuccessful()
    }

    override suspend fun removeFromFavorite(
        melnevexId: String,
        storyId: String
    ): Boolean {
        val response = memberService.removeStoryFromFavorite(melnevexId, storyId)

        return response.checkSuccessful()
    }

    override suspend fun checkFavoriteStories(
        melnevexId: String,
        storyIds: List<Long>
    ): List<Long> {
        // An empty list returns at once, with no network request made.
        if (storyIds.isEmpty()) return emptyList()

        val response = memberService.checkFavoriteStories(melnevexId, storyIds)
        // A null items field is treated as no favorites.
        return response.data.items ?: emptyList()
    }

}
