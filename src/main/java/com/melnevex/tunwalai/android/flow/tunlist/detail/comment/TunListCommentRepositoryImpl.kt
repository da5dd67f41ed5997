/*
 * Reads comment pages directly from the catalog service and posts new comments through the member
 * service. Submission is a cold flow, so nothing is sent until it is collected. It then emits
 * Loading followed by exactly one Success or Error.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListCommentRepositoryImpl(
    private val catalogApi: CatalogV2ApiRetro,
    private val memberApi: MemberApiService,
) : TunListCommentRepository {

    override suspend fun getCommentTunList(tunlistId: String, page: Int, take: Int): ApiResult<PagedTunListModel<PagedCommentResponseModel>> {
        // No mapping or catching here, so the catalog service's ApiResult reaches the caller
        // unchanged.
        return catalogApi.getTunListComments(tunlistId, page, take)
    }

    override suspend fun submitTunListComment(
        melnevexId: String,
        tunlistId: String,
        commentName: String,
        message: String,
        stickerId: String?
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)

        // Failures while building the request, including the IP lookup, or during the call become
        // Result.Error instead of escaping the flow.
        val result: Result<Unit> = try {
            val request = TunListCommentRequestModel(
                commentName,
                Util.htmlInjection(message),
                NetworkUtils.getIpAddress(),
                stickerId
            )
            val response = memberApi.submitTunListComment(melnevexId, tunlistId, request)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // A non-2xx reply such as 404 carries no server detail; a fresh
                // TunwalaiErrorException stands for it.
                Result.Error(TunwalaiErrorException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
        emit(result)
    }
}
