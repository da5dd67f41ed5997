package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.common.Result

interface DeleteBookmarksRepository {
    /**
     * deleteList holds the ids of the bookmarks to remove for melnevexId.
     */
    suspend fun execute(melnevexId: String, deleteList: List<Int>): Result<Boolean>

    /**
     * deleteList holds the ids of the videos to remove from melnevexId's watch history.
     */
    suspend fun executeVideo(melnevexId: String, deleteList: List<Int>): Result<Boolean>
}
