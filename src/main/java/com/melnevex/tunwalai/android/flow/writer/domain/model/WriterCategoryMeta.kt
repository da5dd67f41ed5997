/*
 * Bundles story groups and house categories with three nullable integer settings.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class WriterCategoryMeta(
    val groups: List<WriterStoryGroup>,
    val houseCategories: List<WriterHouseCategory>,
    val allowComment: Int?,
    val status: Int?,
    val comicReaderType: Int?
)
