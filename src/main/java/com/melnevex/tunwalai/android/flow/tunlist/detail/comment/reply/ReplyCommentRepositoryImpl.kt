/*
 * Implements the reply repository on top of three services: the catalog API for reading replies,
 * the member API for listing replies and deletes, and the user API for blog replies. Each submit
 * method returns a cold flow that emits Loading and then one Success or Error, so every collection
 * sends the request again. Reads and deletes are plain suspend calls with no wrapping.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ReplyCommentRepositoryImpl(
        private val catalogApi: CatalogV2ApiRetro,
        private val memberApi: MemberApiService,
        private val userApi: UserApiService) : ReplyCommentRepository {

    /**
     * Returns the catalog API result unchanged, and page and take are forwarded without any
     * checks.
     */
    override suspend fun getReplyComment(commentId: String, page: Int, take: Int): ApiResult<PagedTunListModel<PagedReplyResponseModel>> {
        return catalogApi.getReplyComment(
                commentId = commentId,
                page = page,
                take = take
        )
    }

    override suspend fun submitReplyComment(melnevexId: String, commentId: String, displayName: String, message: String, stickerCode: String?): Flow<Result<Unit>> {
        return flow {
            // Loading is emitted before any network work so a collector can show progress, and
            // nothing runs until the flow is collected.
            emit(Result.Loading)

            val result: Result<Unit> = try {
                // The text that is sent is the output of Util.htmlInjection, not the raw message.
                val filteredContent = Util.htmlInjection(message)
                // Unlike the blog variant, this body also carries the value from
                // NetworkUtils.getIpAddress().
                val response = memberApi.submitReplyComment(
                        melnevexNumericId = melnevexId,
                        commentId = commentId,
                        body = TunListCommentRequestModel(displayName, filteredContent, NetworkUtils.getIpAddress(), stickerCode)
                )
                if (response.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    // An unsuccessful response becomes a generic TunwalaiErrorException with no
                    // server detail, while a thrown exception is passed through as it is.
                    Result.Error(TunwalaiErrorException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
            // One terminal result follows Loading, and then the flow completes.
            emit(result)
        }
    }

    override suspend fun submitBlogReplyComment(melnevexId: String, commentId: String, displayName: String, message: String, stickerId: String?): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)

            val result: Result<Unit> = try {
                val filteredContent = Util.htmlInjection(message)
                // This has the same flow shape as submitReplyComment, but it posts to the user API
                // with a body of display name, filtered text and sticker id only.
                val response = userApi.submitBlogReplyComment(
                        melnevexId = melnevexId,
                        commentId = commentId,
                        body = SubmitCommentRequestBody(displayName, filteredContent, stickerId)
                )
                if (response.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    Result.Error(TunwalaiErrorException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
            emit(result)
        }
    }

    override suspend fun deleteReplyComment(melnevexId: String, replyId: Int): Boolean {
        val response = memberApi.deleteReplyComment(melnevexId = melnevexId, replyId = replyId)
        // There is no try/catch here, so an exception from the call reaches the caller instead of
        // becoming false.
        return response.checkSuccessful()
    }
}
