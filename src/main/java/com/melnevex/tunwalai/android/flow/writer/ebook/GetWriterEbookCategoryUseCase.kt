/*
 * Adapts WriterEbookCategoryRepository to FlowUseCase, so the view model's getEbookCategory can
 * expose the fetched category list as a flow of Result keyed by the id passed as params.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

internal class GetWriterEbookCategoryUseCase(
    private val writerEbookCategoryRepository: WriterEbookCategoryRepository
) : FlowUseCase<String, List<WriterStoryCategoryModel>>() {

    /**
     * params is the melnevex id; the repository's list is returned unchanged.
     */
    override suspend fun execute(params: String): List<WriterStoryCategoryModel> {
        return writerEbookCategoryRepository.getEbookCategory(params)
    }
}
