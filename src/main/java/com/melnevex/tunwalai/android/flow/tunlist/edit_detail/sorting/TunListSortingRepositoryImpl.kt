/*
 * Saves a story order through the member API and reports progress as a cold flow of Result values.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListSortingRepositoryImpl(
    private val memberApi: MemberApiService
) : TunListSortingRepository {
    override suspend fun setSortedTunList(melnevexId: String, tunlistId: String, body: List<SortedTunListRequestModel>): Flow<Result<Unit>> = flow{
        // Nothing runs until the flow is collected. A collector then sees Loading first, followed
        // by exactly one final Success or Error.
        emit(Result.Loading)
        val result: Result<Unit> = try {
            val response = memberApi.setSortedTunList(melnevexId, tunlistId, body)
            if (response.isSuccessful){
                Result.Success(Unit)
            } else {
                // An unsuccessful response becomes a generic error that carries none of the
                // response's details.
                Result.Error(TunwalaiErrorException())
            }
        } catch (e: Exception){
            Result.Error(e)
        }
        emit(result)
    }
}
