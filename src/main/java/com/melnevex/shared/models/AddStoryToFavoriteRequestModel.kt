/*
 * Pairs a melnevexId with a storyId as one immutable request value.
 */
package com.melnevex.shared.models

data class AddStoryToFavoriteRequestModel(
    val melnevexId: String,
    val storyId: String
)
