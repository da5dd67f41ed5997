package com.melnevex.tunwalai.android.domain.usecase.story

/**
 * Parameters for updating story favorite status.
 */
data class UpdateStoryFavoriteParams(
    val melnevexId: String,
    val storyId: String,
    val isFavorite: Boolean
)
