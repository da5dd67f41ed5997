package com.melnevex.shared.models.writer.comic

/**
 * The writer's comic count for the requested end filter.
 */
data class ComicStoryStatResponseModel(val publishedStoryCount: Int = 0)
