/*
 * Declares the reply-to-review operations as suspend functions, so callers must invoke them from a
 * coroutine. The caller drives paging through `take` and `page`. Each write returns only a success
 * flag, not the changed data.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel

interface ReplyReviewRepository {

    /**
     * Results come one page at a time, and the caller chooses the page size and index.
     */
    suspend fun getAllReplyReview(
        request: ReplyReviewRequestModel,
        take: Int,
        page: Int
    ): PagedReviewRepliedModel

    suspend fun addReplyReview(request: AddReplyReviewRequestModel): Boolean

    suspend fun updateReplyReview(request: UpdateReplyReviewRequestModel): Boolean

    suspend fun deleteReplyReview(request: DeleteReplyReviewRequestModel): Boolean

    suspend fun reportReplyReview(request: ReportReplyReviewRequestModel): Boolean
}
