/*
 * Fetches ebook meta from the API service and passes its groups, house categories, comment flag,
 * status and reader type to WriterCategoryMetaModelMapper, returning the mapped
 * WriterCategoryMeta.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.writer.domain.WriterCategoryMetaModelMapper
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta

internal class EbookMetaRepositoryImpl(
    private val ebookService: EbookWriterAPIRetro
) : EbookMetaRepository {

    override suspend fun getEbookMeta(melnevexId: String): WriterCategoryMeta {
        // Exceptions from this call are not caught here and reach the caller.
        val meta = ebookService.getEbookMeta(melnevexId)
            .data
        return WriterCategoryMetaModelMapper.map(
            meta.groups,
            meta.houseCategories,
            allowComment = meta.allowComment,
            status = meta.status,
            comicReaderType = meta.comicReaderType
        )
    }
}
