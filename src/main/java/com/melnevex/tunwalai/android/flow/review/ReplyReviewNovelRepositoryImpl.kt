/*
 * Performs reply operations on a novel review by unpacking each request model into the arguments
 * of one remote call. Fetching the list goes through the catalog service and returns the `data` of
 * its response. Adding, updating, deleting and reporting go through the member service, and each
 * one reduces the response to a Boolean through `checkSuccessful`. The class keeps no state beyond
 * the two injected services, so its methods can be called in any order.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ReplyReviewNovelRepositoryImpl(
    private val memberService: MemberApiService,
    private val catalogService: CatalogV2ApiRetro
) : ReplyReviewRepository {

    override suspend fun getAllReplyReview(
        request: ReplyReviewRequestModel,
        take: Int,
        page: Int
    ): PagedReviewRepliedModel {
        val reviewId = request.reviewId
        // Only `reviewId` is read from the request, and `take` and `page` are passed through
        // unchanged.
        return catalogService.getAllReplyReview(reviewId, take, page).data
    }

    override suspend fun addReplyReview(request: AddReplyReviewRequestModel): Boolean {
        val melneVexId = request.melnevexId
        val reviewId = request.reviewId
        val body = request.body
        // A new reply is attached to a review by `reviewId`, while update, delete and report
        // identify an existing reply by `replyId`.
        return memberService.addReplyReviewNovel(melneVexId, reviewId, body).checkSuccessful()
    }

    override suspend fun updateReplyReview(request: UpdateReplyReviewRequestModel): Boolean {
        val melneVexId = request.melnevexId
        val replyId = request.replyId
        val body = request.body
        return memberService.updateReplyReviewNovel(melneVexId, replyId, body).checkSuccessful()
    }

    override suspend fun deleteReplyReview(request: DeleteReplyReviewRequestModel): Boolean {
        val melneVexId = request.melnevexId
        val replyId = request.replyId
        // Deleting sends only the two identifiers and no body.
        return memberService.deleteReplyReviewNovel(melneVexId, replyId).checkSuccessful()
    }

    override suspend fun reportReplyReview(request: ReportReplyReviewRequestModel): Boolean {
        val melneVexId = request.melnevexId
        val replyId = request.replyId
        // Of the report body, only `reportList` is sent, as the reference codes.
        val refCodes = request.body.reportList
        return memberService.reportReplyReviewNovel(melneVexId, replyId, refCodes).checkSuccessful()
    }
}
