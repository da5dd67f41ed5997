/*
 * Collects the profile-loading flow that gates editing an existing review. Loading shows the
 * translucent dialog; any other result, success or not, dismisses it and picks one of three
 * dialogs.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

internal class FlowEditReviewCollector(
    private val activity: StoryDetailActivityV3,
    private val myReview: ReviewInfoResponseModel?
) : FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) activity.translucentLoadingDialog.show()
        else {
            activity.translucentLoadingDialog.dismiss()
            // A missing profile counts as 0, so it always gets the insufficient-time dialog; only
            // a value of 3 or more moves on to the email check.
            if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
                activity.showDialogInsufficientRegisteredTime()
            } else {
                if (activity.checkVerifyEmail())
                    activity.showConfirmEditReviewDialog(myReview)
                else
                    activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
