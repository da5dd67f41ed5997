/*
 * Fetches novel chapter options through the story writer API, passing app code, id, story id and
 * chapter id in one call. Unlike the comic variant, chapter id "0" gets no special endpoint, and
 * the response data is returned as is.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro

class NovelChapterOptionRepository(
    private val storyWriterService: StoryWriterAPIRetro
) : ChapterOptionRepository {

    override suspend fun getChapterOption(request: GetChapterOptionRequestModel): ChapterOptionInfo =
        storyWriterService.getChapterOptionAsync(
            request.appCode,
            request.melnevexId,
            request.storyId,
            request.chapterId
        ).data

}
