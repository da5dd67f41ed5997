/*
 * Reacts to a profile-loading result before a reply edit. Loading shows the translucent overlay.
 * Any other result hides it, then opens the edit confirmation only when checkVerifyEmail returns
 * true, and the email-verification prompt otherwise.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles Result<UserProfileModel> for edit status.
 */
class ReplyEditReviewCollector(private val dialog: ReplyReviewDialog) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(result: Result<UserProfileModel>) {
        if (result is Result.Loading) {
            dialog.translucentLoadingDialog.show()
        } else {
            dialog.translucentLoadingDialog.dismiss()
            if (dialog.checkVerifyEmail()) {
                dialog.showConfirmEditReviewDialog()
            } else {
                dialog.showConfirmVerifyEmailDialog()
            }
        }
    }
}
