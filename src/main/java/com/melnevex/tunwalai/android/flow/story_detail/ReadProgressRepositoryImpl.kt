/*
 * Implements ReadProgressRepository on top of MemberApiService and returns only the response's
 * data field. Each call runs on the provider's io dispatcher. Any Exception it throws becomes
 * Result.Error, so callers branch on the Result instead of catching.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class ReadProgressRepositoryImpl(
    private val memberApi: MemberApiService,
    private val dispatcher: CoroutineDispatcherProvider,
) : ReadProgressRepository {
    override suspend fun execute(melnevexId: String, storyId: String): Result<StoryBookmarkModel> {
        // withContext moves the network call off the caller's dispatcher, so this can be called
        // from the main thread, and the result comes back in the caller's context.
        return withContext(dispatcher.io) {
            try {
                Result.Success(memberApi.getStoryBookmark(melnevexId, storyId).data)
            } catch (exception: Exception) {
                Result.Error(exception)
            }
        }
    }

    override suspend fun getMyReview(
        melnevexId: String,
        storyId: String,
    ): Result<ReviewInfoResponseModel> {
        return withContext(dispatcher.io) {
            try {
                Result.Success(memberApi.getMyReviewNovel(melnevexId, storyId).data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
