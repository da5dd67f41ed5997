/*
 * Reacts to a user-profile flow before a review is edited. A Loading emission shows the
 * translucent loading dialog. Any other emission dismisses it, then checks the registered time and
 * the email before the edit is confirmed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

class EditReviewCollector constructor(
    private val activity: ComicDetailActivity,
    private val myReview: ReviewInfoResponseModel
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        when (value) {
            is Result.Loading -> activity.translucentLoadingDialog.show()
            else -> {
                activity.translucentLoadingDialog.dismiss()
                // The emitted value is never read; the stored profile is read instead. A missing
                // profile counts as 0 and fails: 2 shows the insufficient-time dialog, while 3
                // passes.
                if ((UserStorage.getProfile()?.checkRegisteredDate()
                        ?: 0L) < 3L
                ) {
                    activity.showDialogInsufficientRegisteredTime()
                } else {
                    // The edit dialog gets myReview; an unverified email is sent to verification
                    // instead.
                    if (activity.checkVerifyEmail()) {
                        activity.showConfirmEditReviewDialog(myReview)
                    } else {
                        activity.showConfirmVerifyEmailDialog()
                    }
                }
            }
        }
    }
}
