/*
 * Pairs a review with a flag. The result is typed with a nullable review so that it matches what
 * ReviewPairCollector accepts.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

/**
 * Maps ReviewInfoDisplayedModel to pair with toggle flag.
 */
class ReviewFlagPairFunction {
    @Suppress("RedundantSuspendModifier")
    suspend operator fun invoke(
        model: ReviewInfoDisplayedModel,
        flag: Boolean
    ): Pair<ReviewInfoDisplayedModel?, Boolean> = model to flag
}
