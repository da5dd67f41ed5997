package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta

internal interface EbookMetaRepository {

    /**
     * Suspends until the ebook meta for melnevexId is fetched and mapped.
     */
    suspend fun getEbookMeta(melnevexId: String): WriterCategoryMeta
}
