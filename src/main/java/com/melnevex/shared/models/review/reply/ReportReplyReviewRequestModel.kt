/*
 * Pairs the melnevexId and reply id with a ReportReviewRequestBody for reporting a reply.
 */
package com.melnevex.shared.models.review.reply

import com.melnevex.shared.models.review.ReportReviewRequestBody

data class ReportReplyReviewRequestModel(
    val melnevexId: String,
    val replyId: String,
    val body: ReportReviewRequestBody,
)
