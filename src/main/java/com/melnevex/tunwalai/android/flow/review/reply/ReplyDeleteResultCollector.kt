/*
 * Turns each state of a reply-deletion request into dialog UI. Success shows a snackbar, hides the
 * loading overlay and calls initService on the dialog. An error shows its message in an error
 * bottom sheet, then hides the overlay. Any other state shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Handles Result<Boolean> for reply deletion.
 */
class ReplyDeleteResultCollector(private val dialog: ReplyReviewDialog) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> {
                dialog.showSnackbarDeleteReviewSuccess()
                dialog.translucentLoadingDialog.dismiss()
                dialog.initService()
            }
            is Result.Error -> {
                val throwable = result.throwable
                val errorMessage = when (throwable) {
                    is HttpException -> {
                        val errorResponse = throwable.getHttpErrorResponse()
                        // For an HTTP error, the parsed response body's message is used first. If
                        // that is null, the status message from the HttpException is used instead.
                        errorResponse?.message ?: throwable.message()
                    } else -> throwable.message
                }
                ErrorBottomSheetDialogFragment
                    .newInstance(message = errorMessage)
                    .show(dialog.childFragmentManager)
                dialog.translucentLoadingDialog.dismiss()
            } else -> {
                dialog.translucentLoadingDialog.show()
            }
        }
    }
}
