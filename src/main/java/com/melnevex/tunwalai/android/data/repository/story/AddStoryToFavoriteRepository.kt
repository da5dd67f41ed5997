/*
 * Declares suspending calls to add or remove one favorite story for an id, and to batch-check
 * which stories are favorites.
 */
package com.melnevex.tunwalai.android.data.repository.story

interface AddStoryToFavoriteRepository {
    suspend fun addToFavorite(melnevexId: String, storyId: String): Boolean
    suspend fun removeFromFavorite(melnevexId: String, storyId: String): Boolean
    suspend fun checkFavoriteStories(melnevexId: String, storyIds: List<Long>): List<Long>
}
