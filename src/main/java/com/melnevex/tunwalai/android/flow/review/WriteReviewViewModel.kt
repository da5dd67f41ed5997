/*
 * Connects the write-review dialog to its use cases. Each method wraps the ids and body in a
 * request model and returns the use case's Flow of Result<Boolean> as is. The ViewModel holds no
 * state of its own.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import kotlinx.coroutines.flow.Flow

class WriteReviewViewModel(
    private val addReviewUseCase: AddReviewUseCase,
    private val updateReviewUseCase: UpdateReviewUseCase
) : ViewModel() {

    /**
     * Create path: the request is keyed by storyId.
     */
    fun addReview(
        melnevexId: String, storyId: String,
        body: WriteReviewRequestBody
    ): Flow<Result<Boolean>> {
        return addReviewUseCase(AddReviewRequestModel(melnevexId, storyId, body))
    }

    /**
     * Update path: the request is keyed by reviewId instead of storyId, while the body type is the
     * same as for create.
     */
    fun updateReview(
        melnevexId: String, reviewId: String,
        body: WriteReviewRequestBody
    ): Flow<Result<Boolean>> {
        return updateReviewUseCase(UpdateReviewRequestModel(melnevexId, reviewId, body))
    }
}
