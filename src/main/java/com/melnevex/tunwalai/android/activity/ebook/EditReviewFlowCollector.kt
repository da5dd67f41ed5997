/*
 * Collects user-profile states before an existing review is edited, showing the loading overlay
 * while loading and then gating the edit.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

class EditReviewFlowCollector(
    private val activity: EbookDetailActivityV2,
    private val myReview: ReviewInfoResponseModel
) :
    FlowCollector<Result<UserProfileModel?>> {
    /**
     * Any non-Loading state, success or not, dismisses the overlay and runs the checks. The checks
     * read UserStorage.profile, not the emitted value. A checkRegisteredDate result of 2, or no
     * profile at all (counted as 0), stops at the insufficient-time dialog. Otherwise the email
     * check picks either the edit confirmation or the verify-email prompt.
     */
    override suspend fun emit(value: Result<UserProfileModel?>) {
        if (value is Result.Loading) {
            activity.translucentLoading.show()
        } else {
            activity.translucentLoading.dismiss()

            if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
                activity.showDialogInsufficientRegisteredTime()
                return
            }
            if (activity.checkVerifyEmail()) {
                activity.showConfirmEditReviewDialog(myReview)
            } else {
                activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
