/*
 * Holds the melnevexId and the id of the reply to delete.
 */
package com.melnevex.shared.models.review.reply

data class DeleteReplyReviewRequestModel(
    val melnevexId: String,
    val replyId: String,
)
