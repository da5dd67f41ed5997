/*
 * Saves a story bookmark by calling the member API with the chapter ID wrapped in a request model.
 * Exceptions from the call propagate to the caller, such as SaveStoryBookmarkWorker.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.v2.story.StoryBookmarkRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

internal class SaveStoryBookmarkRepositoryImpl(
    private val memberApi: MemberApiService,
) : SaveStoryBookmarkRepository {
    override suspend fun execute(melnevexId: String, storyId: String, chapterId: Int) {
        memberApi.saveStoryBookmark(
            melnevexNumericId = melnevexId,
            storyId = storyId,
            storyBookmarkRequestModel = StoryBookmarkRequestModel(chapterId = chapterId)
        )
    }
}
