/*
 * Works like the edit collector, but a user who passes both checks gets the ebook review dialog
 * instead of the edit confirmation.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

internal class FlowWriteReviewCollector(private val activity: StoryDetailActivityV3) :
    FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading)
            activity.translucentLoadingDialog.show()
        else {
            activity.translucentLoadingDialog.dismiss()
            // A null profile yields 0 here; for example, a value of 2 shows the insufficient-time
            // dialog.
            if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
                activity.showDialogInsufficientRegisteredTime()
            } else {
                // The email check runs only after the registration check passes.
                if (activity.checkVerifyEmail())
                    activity.showDialogReviewEBook()
                else
                    activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
