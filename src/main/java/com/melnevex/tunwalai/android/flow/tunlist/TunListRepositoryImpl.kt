package com.melnevex.tunwalai.android.flow.tunlist

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateModel
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response

class TunListRepositoryImpl(private val memberApi: MemberApiService) : TunListRepository {

    override suspend fun addTunListToFavorite(melnevexId: String, tunlistId: String): Flow<Result<Unit>> =
        requestFlow { memberApi.addTunListToFavorite(melnevexId, tunlistId) }

    override suspend fun removeTunListFromFavorite(melnevexId: String, tunlistId: String): Flow<Result<Unit>> =
        requestFlow { memberApi.removeTunListFromFavorite(melnevexId, tunlistId) }

    override suspend fun likeTunList(melnevexId: String, tunlistId: String): Flow<Result<Unit>> =
        requestFlow { memberApi.likeTunList(melnevexId, tunlistId) }

    override suspend fun unlikeTunList(melnevexId: String, tunlistId: String): Flow<Result<Unit>> =
        requestFlow { memberApi.unlikeTunList(melnevexId, tunlistId) }

    /**
     * Returns the id of the new tunlist. A refused request is thrown again with the server's
     * message, so the use case emits an Error that can be shown as it is.
     */
    override suspend fun createTunList(melnevexId: String, tunListCreateModel: TunlistCreateModel): String {
        return try {
            memberApi.createTunlist(melnevexId, tunListCreateModel).data.value
        } catch (exception: HttpException) {
            throw TunwalaiErrorException(exception.getHttpErrorMessage(), exception)
        }
    }

    /**
     * Returns true once the story is in the tunlist. A non-2xx response (for example a full
     * tunlist) does not throw by itself, so it is thrown here with the server's message.
     */
    override suspend fun addStoryToTunList(melnevexId: String, tunlistId: String, storyId: String): Boolean {
        val response = memberApi.addNovelToTunList(melnevexId, tunlistId, storyId)
        if (!response.isSuccessful) {
            val exception = HttpException(response)
            throw TunwalaiErrorException(exception.getHttpErrorMessage(), exception)
        }
        return true
    }

    /**
     * Cold flow: the request is sent on each collection. Loading comes first, then exactly one
     * Success or Error; a thrown error becomes an Error instead of reaching the collector.
     */
    private fun requestFlow(request: suspend () -> Response<Unit>): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        val result: Result<Unit> = try {
            val response = request()
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(TunwalaiErrorException(HttpException(response).getHttpErrorMessage()))
            }
        } catch (exception: Exception) {
            Result.Error(exception)
        }
        emit(result)
    }
}
