package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.common.Result

interface DeleteAllBookmarksRepository {
    /**
     * Deletes every story bookmark for melnevexId and returns true when the server reports success.
     */
    suspend fun execute(melnevexId: String): Result<Boolean>
}
