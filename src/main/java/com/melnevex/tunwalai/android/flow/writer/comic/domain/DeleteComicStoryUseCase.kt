/*
 * Deletes a comic story by passing the request model unchanged to the comic writer repository and
 * returning its Boolean result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class DeleteComicStoryUseCase(private val comicWriterRepository: ComicWriterRepository) :
    FlowUseCase<DeleteComicStoryRequestModel, Boolean>() {

    /**
     * Any failure from the repository propagates unchanged from here.
     */
    override suspend fun execute(params: DeleteComicStoryRequestModel): Boolean {
        return comicWriterRepository.deleteComicStory(params)
    }

}
