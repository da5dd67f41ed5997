/*
 * Combines story groups and house categories with optional comment, status and comic reader type
 * integers.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class NovelStoryMeta(
    val groups: List<NovelStoryGroup>,
    val houseCategories: List<NovelHouseCategory>,
    val allowComment: Int?,
    val status: Int?,
    val comicReaderType: Int?
)
