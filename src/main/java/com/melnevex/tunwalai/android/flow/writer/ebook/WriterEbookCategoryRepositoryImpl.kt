/*
 * Fetches the writer's ebook category list from the API service and returns just the items list
 * under the response's data.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

internal class WriterEbookCategoryRepositoryImpl(
    private val ebookService: EbookWriterAPIRetro
) : WriterEbookCategoryRepository {

    override suspend fun getEbookCategory(melnevexId: String): List<WriterStoryCategoryModel> {
        // Errors from the service call are not caught here, so they propagate to the use case.
        return ebookService.getWriterEbookCategoryList(melnevexId)
            .data
            .items
    }
}
