/*
 * Adds a review by passing the request model unchanged to ReviewRepository.addReview and returning
 * its Boolean result; no local database is touched here.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class AddReviewUseCase(private val reviewRepository: ReviewRepository) : FlowUseCase<AddReviewRequestModel, Boolean>() {
    override suspend fun execute(params: AddReviewRequestModel): Boolean {
        return reviewRepository.addReview(params)
    }
}
