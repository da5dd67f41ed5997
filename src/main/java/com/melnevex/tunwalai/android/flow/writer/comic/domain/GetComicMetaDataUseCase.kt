/*
 * Fetches writer category metadata for comics by passing the single String parameter straight to
 * the comic writer repository.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta

class GetComicMetaDataUseCase(private val comicWriterRepository: ComicWriterRepository) :
    FlowUseCase<String, WriterCategoryMeta>() {

    /**
     * The String is not validated here.
     */
    override suspend fun execute(params: String): WriterCategoryMeta {
        return comicWriterRepository.getComicMetaData(params)
    }

}
