/*
 * Implements TunListLibraryRepository on top of MemberApiService, wrapping each call in a cold
 * flow that emits Result.Loading and then one Success or Error. The request runs only when the
 * flow is collected, and it runs again on each new collection. Exceptions thrown during the call
 * are caught and emitted as Result.Error instead of reaching the collector.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.tunlist.ChangeTunListVisibilityRequestModel
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListLibraryRepositoryImpl(private val memberApi: MemberApiService) : TunListLibraryRepository {
    override suspend fun getTunListLibrary(melnevexId: String): Flow<Result<List<TunListLibraryResponseModel>>> {
        return flow {
            emit(Result.Loading)
            val result: Result<List<TunListLibraryResponseModel>> = try {
                val response = memberApi.getTunListLibrary(melnevexId)
                // Only the item list inside the response data is passed on.
                Result.Success(response.data.items)
            } catch (e: Exception) {
                Result.Error(e)
            }
            emit(result)
        }
    }

    override suspend fun changeTunListVisibility(
        melnevexId: String,
        tunlistId: String,
        visibility: TunListVisibility
    ): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)
            val result: Result<Unit> = try {
                // The request body carries visibility.value.
                val requestModel = ChangeTunListVisibilityRequestModel(visibility.value)
                val response = memberApi.changeTunListVisibility(melnevexId, tunlistId, requestModel)
                // A non-successful HTTP response does not throw, so it is mapped here to an error
                // built from getErrorMessage; thrown failures go through the catch below.
                if (response.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    Result.Error(TunwalaiErrorException(response.getErrorMessage()))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
            emit(result)
        }
    }
}
