/*
 * Implements ReplyReviewRepository for ebook reviews by forwarding each call to
 * EbookWriterAPIRetro. The four write operations map request fields onto the service's named
 * parameters and reduce the response to a Boolean through checkSuccessful. Fetching a page of
 * replies returns the response data without any success check. The class keeps no state besides
 * the service.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ReplyReviewEbookRepositoryImpl(private val service: EbookWriterAPIRetro) : ReplyReviewRepository {
    /**
     * take and page are passed through to the service unchanged, so their paging meaning is
     * whatever the service defines.
     */
    override suspend fun getAllReplyReview(
        request: ReplyReviewRequestModel,
        take: Int,
        page: Int
    ): PagedReviewRepliedModel {
        // Returns the response's data field unchanged. Only reviewId is taken from the request.
        return service.getReviewReplied(
            request.reviewId,
            take = take,
            page = page
        ).data
    }

    /**
     * The reply is attached to the review identified by reviewId, under the numeric id taken from
     * melnevexId.
     */
    override suspend fun addReplyReview(request: AddReplyReviewRequestModel): Boolean {
        return service.addReplyReviewEbook(
            melnevexNumericId = request.melnevexId,
            reviewId = request.reviewId,
            body = request.body
        ).checkSuccessful()
    }

    /**
     * Edits are addressed by replyId rather than by reviewId.
     */
    override suspend fun updateReplyReview(request: UpdateReplyReviewRequestModel): Boolean {
        return service.updateReplyReviewEbook(
            melnevexNumericId = request.melnevexId,
            replyId = request.replyId,
            body = request.body
        ).checkSuccessful()
    }

    /**
     * Only the two ids are sent, because deletion carries no body.
     */
    override suspend fun deleteReplyReview(request: DeleteReplyReviewRequestModel): Boolean {
        return service.deleteReplyReviewEbook(
            melnevexNumericId = request.melnevexId,
            replyId = request.replyId
        ).checkSuccessful()
    }

    override suspend fun reportReplyReview(request: ReportReplyReviewRequestModel): Boolean {
        // Only reportList is sent as the body, not the whole request body object.
        return service.reportReplyReviewEbook(
            melnevexNumbericId = request.melnevexId,
            replyId = request.replyId,
            body = request.body.reportList
        ).checkSuccessful()
    }
}
