/*
 * Sends create, update and delete calls for a novel story through WriterService and throws a
 * retrofit HttpException for any response that is not successful. Create and update return the
 * story from the response body's data field when it is present; otherwise they build one from the
 * request that was sent. Each method makes a single request, and no state is kept between calls.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.apiretro.WriterService

import retrofit2.HttpException

class NovelWriterRepositoryImpl(
    private val writerService: WriterService,
) : NovelWriterRepository {

    override suspend fun createNovelStory(
        melnevexNumericId: String,
        requestModel: NovelStoryUpsertRequestModel,
    ): WriterStoryInfo {
        val response = writerService.createNovelStory(
            melnevexNumericId = melnevexNumericId,
            body = requestModel,
        )

        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        // A successful response with no body, or with null data, still yields a story, built from
        // the request alone.
        return response.body()?.data ?: requestModel.toWriterStoryInfo()
    }

    override suspend fun updateNovelStory(
        melnevexNumericId: String,
        storyId: String,
        requestModel: NovelStoryUpsertRequestModel,
    ): WriterStoryInfo {
        val response = writerService.updateNovelStory(
            melnevexNumericId = melnevexNumericId,
            storyId = storyId,
            body = requestModel,
        )

        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        // In the fallback, the path's storyId is parsed to Int, so an id such as "abc" becomes
        // null instead of throwing.
        return response.body()?.data ?: requestModel.toWriterStoryInfo().apply {
            this.storyId = storyId.toIntOrNull()
        }
    }

    override suspend fun deleteNovelStory(
        melnevexNumericId: String,
        storyId: String,
    ) {
        val response = writerService.deleteNovelStory(
            melnevexNumericId = melnevexNumericId,
            storyId = storyId,
        )

        // Delete returns nothing, so this exception is the caller's only sign that the server
        // refused the call.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
