/*
 * Deletes a tunlist through MemberApiService and reports progress as a cold flow. Each collection
 * emits Result.Loading, then one Success or Error, so a collector can show a spinner before the
 * outcome arrives.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteTunListRepositoryImpl(private val memberApi : MemberApiService) : DeleteTunListRepository {
    override suspend fun deleteTunList(melnevexId: String, tunlistId: String): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)

            val result: Result<Unit> = try {
                val apiResult = memberApi.deleteTunlist(melnevexId, tunlistId)

                // A response outside the success range becomes a generic TunwalaiErrorException,
                // while a thrown exception (for example a network failure) is passed on in
                // Result.Error as it is.
                if(apiResult.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    Result.Error(TunwalaiErrorException())
                }
            } catch (exception : Exception) {
                Result.Error(exception)
            }
            emit(result)
        }
    }
}
