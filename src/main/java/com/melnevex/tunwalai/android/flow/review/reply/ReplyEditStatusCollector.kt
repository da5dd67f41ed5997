/*
 * Drives the dialog through a reply submission. Success hides the loading overlay, clears
 * currentReply, hides the editing-status layout and the keyboard, then calls initService. An error
 * shows its message in a bottom sheet. Any other state shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Handles Result<Boolean> for a submitted reply.
 */
class ReplyEditStatusCollector(private val dialog: ReplyReviewDialog) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
        if (result is Result.Success) {
            dialog.translucentLoadingDialog.dismiss()
            dialog.currentReply = null
            dialog.binding.layoutStatusIsEditting.gone()
            dialog.hideKeyboard()
            dialog.initService()
        } else if (result is Result.Error) {
            val throwable = result.throwable
            val errorMessage = when (throwable) {
                is HttpException -> {
                    val errorResponse = throwable.getHttpErrorResponse()
                    // HttpException errors take the message from getHttpErrorResponse and fall
                    // back to the HTTP status message when that is null. Other throwables use
                    // their own message, which may be null.
                    errorResponse?.message ?: throwable.message()
                } else -> throwable.message
            }
            ErrorBottomSheetDialogFragment
                .newInstance(message = errorMessage)
                .show(dialog.childFragmentManager)
            dialog.translucentLoadingDialog.dismiss()
        } else {
            dialog.translucentLoadingDialog.show()
        }
    }
}
