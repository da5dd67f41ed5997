/*
 * Collects a review-save result flow, passing each emitted Result to a ResultCollector bound to
 * the dialog.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

suspend fun collectResults(resultFlow: Flow<Result<Boolean>>, dialog: WriteReviewEBookDialog) {
    resultFlow.collect(ResultCollector(dialog))
}
