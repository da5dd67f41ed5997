/*
 * Holds a ReplyReviewRepository as a private constructor property and declares no other members.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class GetReplyReviewUseCase(private val replyReviewRepository: ReplyReviewRepository)
