/*
 * Fetches the editable detail of a comic story by passing the request model straight to the comic
 * writer repository and returning its response unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetEditComicDetailUseCase(private val comicWriterRepository: ComicWriterRepository) :
    FlowUseCase<EditComicDetailRequestModel, EditComicDetailResponseModel>() {

    /**
     * No caching or mapping happens here.
     */
    override suspend fun execute(params: EditComicDetailRequestModel): EditComicDetailResponseModel {
        return comicWriterRepository.getEditComicDetail(params)
    }

}
