/*
 * Joins the titles of a nullable category list into one label: a null list counts as empty,
 * untitled entries are dropped, and CategoryTitlesUiMapper builds the result.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.mapper

import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper

internal object ProfileCategoryLabelMapper {
    fun map(categories: List<WriterStoryDetailCategoryInfo>?): String? {
        return CategoryTitlesUiMapper.map(
            categories
                .orEmpty()
                .mapNotNull { it.title },
        )
    }
}
