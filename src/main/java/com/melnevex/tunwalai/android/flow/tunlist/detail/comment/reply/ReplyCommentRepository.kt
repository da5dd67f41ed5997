/*
 * Declares the data operations behind the reply screen: paging the replies under a comment,
 * posting a reply to a listing comment or a blog comment, and deleting a reply by its numeric id.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ReplyCommentRepository {

    suspend fun getReplyComment(commentId: String, page: Int, take: Int): ApiResult<PagedTunListModel<PagedReplyResponseModel>>
    /**
     * Both submit methods return a Flow, so the caller can observe progress and then the outcome;
     * the two variants differ in their sticker argument.
     */
    suspend fun submitReplyComment(melnevexId: String, commentId: String, displayName: String, message: String, stickerCode: String? = null): Flow<Result<Unit>>
    suspend fun submitBlogReplyComment(melnevexId: String, commentId: String, displayName: String, message: String, stickerId: String? = null): Flow<Result<Unit>>
    suspend fun deleteReplyComment(melnevexId: String, replyId: Int): Boolean
}
