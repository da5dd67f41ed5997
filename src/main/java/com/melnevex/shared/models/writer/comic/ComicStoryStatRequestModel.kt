package com.melnevex.shared.models.writer.comic

/**
 * Asks for the counts of a writer's comics; isEnded filters by ended (1) or ongoing (0), null for
 * all.
 */
data class ComicStoryStatRequestModel(
    val melnevexId: String,
    val isEnded: Int? = null,
)
