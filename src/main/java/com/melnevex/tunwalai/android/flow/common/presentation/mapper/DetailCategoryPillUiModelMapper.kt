/*
 * Turns story categories into pill UI models and skips any whose title is null or blank after
 * trimming. A null list yields an empty list.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel

internal object DetailCategoryPillUiModelMapper {

    fun map(
        categories: List<WriterStoryDetailCategoryInfo>?,
    ): List<DetailCategoryPillUiModel> {
        // The id passes through unchanged; only the title is trimmed.
        return categories.orEmpty().mapNotNull { category ->
            category.title
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?.let { normalizedTitle ->
                    DetailCategoryPillUiModel(
                        categoryId = category.id,
                        title = normalizedTitle,
                    )
                }
        }
    }
}
