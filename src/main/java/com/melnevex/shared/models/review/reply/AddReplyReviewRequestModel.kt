/*
 * Groups the melnevexId, the review id and the reply message body for adding a reply.
 */
package com.melnevex.shared.models.review.reply

data class AddReplyReviewRequestModel(
    val melnevexId: String,
    val reviewId: String,
    val body: ReplyReviewMessageRequestBody,
)
