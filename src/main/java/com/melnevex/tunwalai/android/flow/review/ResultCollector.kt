/*
 * Turns each Result emitted while a review is saved into dialog UI: a loading overlay, a success
 * hint or a failure report. Success hides the overlay, tells the listener and closes the dialog.
 * An error reports a message and leaves the dialog open. Any other Result shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class ResultCollector(private val dialog: WriteReviewEBookDialog) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                dialog.translucentLoadingDialog.dismiss()
                dialog.listener.onReviewSuccess(
                    if (dialog.myReview == null) {
                        dialog.getString(R.string.review_create_success_hint_text)
                    } else {
                        dialog.getString(R.string.review_update_success_hint_text)
                    }
                )
                dialog.dismiss()
            }
            is Result.Error -> {
                val error = value.throwable
                val message = when (error) {
                    is HttpException -> {
                        // Prefers the message parsed from the HTTP error body and falls back to
                        // the status message when none is parsed.
                        error.getHttpErrorResponse()?.message ?: error.message()
                    }
                    else -> error.message
                }
                dialog.listener.onReviewFailed(ErrorInfo.create(message))
                dialog.translucentLoadingDialog.dismiss()
            }
            else -> dialog.translucentLoadingDialog.show()
        }
    }
}
