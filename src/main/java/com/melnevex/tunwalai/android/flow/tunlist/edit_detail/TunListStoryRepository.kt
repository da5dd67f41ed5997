package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

/**
 * Changes to the stories of a member's own tunlist.
 */
interface TunListStoryRepository {
    /**
     * The returned flow emits Loading, then exactly one Success or Error.
     */
    suspend fun removeStoryFromTunList(melnevexId: String, tunlistId: String, storyId: String): Flow<Result<Unit>>
}
