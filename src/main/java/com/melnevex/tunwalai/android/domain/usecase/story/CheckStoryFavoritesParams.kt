/*
 * Pairs a user id with the story ids to check against favorites.
 */
package com.melnevex.tunwalai.android.domain.usecase.story

data class CheckStoryFavoritesParams(
    val melnevexId: String,
    val storyIds: List<Long>
)
