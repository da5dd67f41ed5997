package com.melnevex.shared.models.writer.comic

/**
 * isEnded filters the count: null for every comic, 0 in progress, 1 ended.
 */
data class ComicStoryStatRequestModel(val melnevexId: String, val isEnded: Int?)
