/*
 * Gets a list of deleted comic ids from ComicWriterRepository for a single string parameter. The
 * string is passed in as is, and the repository's list is returned as is.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

class GetDeletedComicIdListUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<String, List<Int>>() {
    override suspend fun execute(params: String): List<Int> {
        return comicWriterRepository.getDeletedComicIdList(params)
    }
}
