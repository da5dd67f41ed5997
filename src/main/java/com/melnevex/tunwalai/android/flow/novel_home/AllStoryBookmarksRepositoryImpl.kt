/*
 * Implements the library repository by forwarding each call, with its arguments unchanged, to one
 * MemberApiService endpoint and unwrapping the response. The list calls return data.items, while
 * the single-video lookup returns data itself. Each method wraps its call in the same try/catch.
 * Any Exception from the network call or from unwrapping becomes Result.Error, and throwables that
 * are not Exceptions still propagate.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.v2.library.VideoLastReadTimeInfo
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllStoryBookmarksRepositoryImpl(private val memberApi: MemberApiService) :
    AllStoryBookmarksRepository {

    /**
     * Reads one member's story history, with type passed through as the string filter for the
     * endpoint.
     */
    override suspend fun execute(
        melnevexId: String,
        type: String
    ): Result<List<LibraryFavModel>> {
        return try {
            val result = memberApi.inquiryLibraryHistoryStoryList(melnevexId, type)
            Result.Success(result.data.items)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }

    override suspend fun executeVideo(melnevexId: String): Result<List<LibraryVideoModel>> {
        return try {
            val result = memberApi.inquiryLibraryHistoryVideoList(melnevexId)
            Result.Success(result.data.items)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }

    /**
     * Unlike executeVideo, this returns result.data directly instead of an items list, so one
     * video's entry maps to a single model.
     */
    override suspend fun executeVideoByVideoId(
        melnevexId: String,
        videoId: Int
    ): Result<LibraryVideoModel> {
        return try {
            val result = memberApi.inquiryLibraryHistoryVideoByVideoId(melnevexId, videoId)
            Result.Success(result.data)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }

    /**
     * Video counterpart of executeLastRead. It takes no type argument, so it always asks for the
     * member's whole video list.
     */
    override suspend fun executeVideoLastRead(melnevexId: String): Result<List<VideoLastReadTimeInfo>> {
        return try {
            val result = memberApi.inquiryLibraryHistoryVideoListUpdateTime(melnevexId)
            Result.Success(result.data.items)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }

    /**
     * Pairs with execute, taking the same member and type, but reads the update-time endpoint and
     * yields LastReadTimeInfo entries instead of full library models.
     */
    override suspend fun executeLastRead(
        melnevexId: String,
        type: String
    ): Result<List<LastReadTimeInfo>> {
        return try {
            val result = memberApi.inquiryLibraryHistoryStoryListUpdateTime(melnevexId, type)
            Result.Success(result.data.items)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }

    /**
     * start and length go to the endpoint as given with no bounds check here, so zero or negative
     * values reach the API unchanged.
     */
    override suspend fun executeBookMark(
        melnevexId: String,
        type: Int,
        start: Int,
        length: Int
    ): Result<List<StoryBookmarkModel>> {
        return try {
            val result = memberApi.getAllStoryBookmarks(melnevexId, type, start, length)
            Result.Success(result.data.items)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }
}
