package com.melnevex.shared.models.review.reply

/**
 * Replaces the text of a reply the member wrote under a review.
 */
data class UpdateReplyReviewRequestModel(
    val melnevexId: String,
    val replyId: String,
    val body: ReplyReviewMessageRequestBody,
)
