/*
 * Fetches comic chapter options from the writer service. It picks the new-chapter endpoint, keyed
 * by story id, when the chapter id is "0", and the existing-chapter endpoint, keyed by chapter id,
 * otherwise.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService

class ComicChapterOptionRepository(
    private val writerService: WriterService
) : ChapterOptionRepository {

    override suspend fun getChapterOption(request: GetChapterOptionRequestModel): ChapterOptionInfo =
        if (request.chapterId == "0") {
            writerService.getComicNewChapterOption(request.appCode, request.melnevexId, request.storyId).data!!
        } else {
            writerService.getComicChapterOption(request.appCode, request.melnevexId, request.chapterId)
                .data!!
        }

}
