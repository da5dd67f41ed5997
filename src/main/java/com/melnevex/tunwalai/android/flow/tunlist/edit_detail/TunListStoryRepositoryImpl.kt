package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class TunListStoryRepositoryImpl(
    private val memberApi: MemberApiService
) : TunListStoryRepository {
    /**
     * Cold flow: the request runs again on every collection. Failures become Error values, so
     * collectors do not see the exception.
     */
    override suspend fun removeStoryFromTunList(melnevexId: String, tunlistId: String, storyId: String): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        val result: Result<Unit> = try {
            val response = memberApi.removeStoryFromTunList(melnevexId, tunlistId, storyId)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // A non-2xx response carries no exception of its own; the server's message goes
                // into a new one.
                Result.Error(TunwalaiErrorException(HttpException(response).getHttpErrorMessage()))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
        emit(result)
    }
}
