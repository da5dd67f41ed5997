package com.melnevex.tunwalai.android.flow.tunlist

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateModel
import kotlinx.coroutines.flow.Flow

/**
 * This is tunlist repository interface.
 * In charge of tunlist actions like add to favorites, remove from favorites and other actions.
 */
interface TunListRepository {
    /**
     * The four favorite and like calls report success or failure as a Result emitted by the
     * returned Flow, so callers must collect it.
     */
    suspend fun addTunListToFavorite(melnevexId: String, tunlistId: String): Flow<Result<Unit>>

    suspend fun removeTunListFromFavorite(melnevexId: String, tunlistId: String): Flow<Result<Unit>>

    suspend fun likeTunList(melnevexId: String, tunlistId: String): Flow<Result<Unit>>

    suspend fun unlikeTunList(melnevexId: String, tunlistId: String): Flow<Result<Unit>>

    /**
     * Unlike those calls, this returns a plain value instead of a Flow.
     */
    suspend fun createTunList(melnevexId: String, tunListCreateModel: TunlistCreateModel): String

    suspend fun addStoryToTunList(melnevexId: String, tunlistId: String, storyId: String): Boolean
}
