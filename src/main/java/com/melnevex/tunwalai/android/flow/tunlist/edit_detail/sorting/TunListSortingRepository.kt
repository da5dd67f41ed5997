/*
 * Declares the call that saves a new story order for a list as a flow of Result values.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow

interface TunListSortingRepository {
    suspend fun setSortedTunList(melnevexId: String, tunlistId: String, body: List<SortedTunListRequestModel>): Flow<Result<Unit>>
}
