/*
 * Decides what happens when the user asks to write a review. Loading shows a blocking dialog.
 * After that, accounts that fail the registered-date check are stopped, and the rest go to the
 * review dialog or to email verification.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

class ProfileRegistrationCollector(private val activity: AllReviewEBookActivity) :
    FlowCollector<Result<UserProfileModel?>> {

    override suspend fun emit(value: Result<UserProfileModel?>) {
        if (value is Result.Loading) return activity.translucentLoadingDialog.show()
        activity.apply {
            translucentLoadingDialog.dismiss()

            // Recently registered accounts may not write a review
            if ((UserStorage.profile?.checkRegisteredDate()
                    ?: 0L) < 3L
            ) return showDialogInsufficientRegisteredTime()

            // This point is reached only when the registered-date value is 3 or more. A value of
            // 2, or a missing profile (counted as 0), returns earlier.
            if (checkVerifyEmail()) {
                showDialogReviewEBook()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
    }

}
