/*
 * Declares the comment data contract for a tunlist: one suspend call fetches a single page of
 * comments by page and take, and another submits a comment as a Flow of Result states.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow

interface TunListCommentRepository {
    suspend fun getCommentTunList(tunlistId: String, page: Int, take: Int): ApiResult<PagedTunListModel<PagedCommentResponseModel>>
    /**
     * The message, optional sticker and comment name are tied to both a melnevex id and the
     * tunlist id.
     */
    suspend fun submitTunListComment(
        melnevexId: String,
        tunlistId: String,
        commentName: String,
        message: String,
        stickerId: String?
    ): Flow<Result<Unit>>
}
