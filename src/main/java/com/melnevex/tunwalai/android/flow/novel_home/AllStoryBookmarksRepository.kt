/*
 * Declares the member-library reads that callers use: story history and its update times filtered
 * by a string type, video history as a list, a single entry or update times, and paged story
 * bookmarks selected by an integer type. Every call suspends and returns a Result, so success and
 * failure reach callers as values of one shape.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.v2.library.VideoLastReadTimeInfo
import com.melnevex.tunwalai.android.common.Result

interface AllStoryBookmarksRepository {

    suspend fun execute(
        melnevexId: String,
        type: String
    ): Result<List<LibraryFavModel>>

    suspend fun executeVideo(melnevexId: String): Result<List<LibraryVideoModel>>

    suspend fun executeVideoByVideoId(melnevexId: String, videoId: Int): Result<LibraryVideoModel>

    suspend fun executeVideoLastRead(melnevexId: String): Result<List<VideoLastReadTimeInfo>>

    suspend fun executeLastRead(
        melnevexId: String,
        type: String
    ): Result<List<LastReadTimeInfo>>

    /**
     * start and length give the page window. Unlike the string type used by the history calls,
     * type here is an Int.
     */
    suspend fun executeBookMark(
        melnevexId: String,
        type: Int,
        start: Int,
        length: Int
    ): Result<List<StoryBookmarkModel>>
}
