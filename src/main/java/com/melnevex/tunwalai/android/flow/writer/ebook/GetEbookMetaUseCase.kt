package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta

internal class GetEbookMetaUseCase(
    private val ebookMetaRepository: EbookMetaRepository
) : FlowUseCase<String, WriterCategoryMeta>() {

    /**
     * params is the melnevex id; FlowUseCase wraps this value into the Result flow.
     */
    override suspend fun execute(params: String): WriterCategoryMeta {
        return ebookMetaRepository.getEbookMeta(params)
    }
}
