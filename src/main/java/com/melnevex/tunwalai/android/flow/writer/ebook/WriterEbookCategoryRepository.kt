package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel

internal interface WriterEbookCategoryRepository {

    /**
     * Suspends until the writer's ebook categories for melnevexId are fetched.
     */
    suspend fun getEbookCategory(melnevexId: String): List<WriterStoryCategoryModel>
}
