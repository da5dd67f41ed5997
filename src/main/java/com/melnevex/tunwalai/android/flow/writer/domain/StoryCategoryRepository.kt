package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel

interface StoryCategoryRepository {

    /**
     * Loads the category list of the given type for the account melnevexId.
     */
    suspend fun getStoryCategory(
        melnevexId: String,
        type: String,
    ): List<WriterStoryCategoryModel>
}
