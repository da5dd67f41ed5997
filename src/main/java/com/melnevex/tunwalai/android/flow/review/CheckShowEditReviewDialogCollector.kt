/*
 * Responds to a profile result before editing a review: it shows a blocking loading dialog while
 * the result loads, and then offers either the edit confirmation or an email verification prompt.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class CheckShowEditReviewDialogCollector(private val activity: AllReviewEBookActivity) :
    FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(value: Result<UserProfileModel>) {
        // Loading shows the dialog and returns at once, so only later results reach the dismiss
        // below.
        if (value is Result.Loading) return activity.translucentLoadingDialog.show()
        activity.apply {
            translucentLoadingDialog.dismiss()
            // The profile's contents are not read here; only the activity's email check picks the
            // dialog.
            if (checkVerifyEmail()) {
                showConfirmEditReviewDialog()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
    }

}
