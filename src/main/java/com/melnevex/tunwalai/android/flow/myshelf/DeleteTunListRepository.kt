/*
 * Declares the contract for deleting one tunlist as a flow of results.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface DeleteTunListRepository {
    suspend fun deleteTunList(melnevexId : String, tunlistId: String): Flow<Result<Unit>>
}
