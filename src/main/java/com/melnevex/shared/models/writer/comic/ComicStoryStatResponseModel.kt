package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

/**
 * The counts of a writer's comics.
 */
data class ComicStoryStatResponseModel(
    @SerializedName("publishedStoryCount")
    val publishedStoryCount: Int = 0,
)
