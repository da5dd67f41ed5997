/*
 * Collects user-profile states before a new ebook review is written, showing the loading overlay
 * while loading.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

class WriteReviewFlowCollector(private val activity: EbookDetailActivityV2) :
    FlowCollector<Result<UserProfileModel?>> {
    /**
     * Every non-Loading state dismisses the overlay and gates on UserStorage.profile rather than
     * the emitted value. A registered-date value below 3, or no profile (counted as 0), shows the
     * insufficient-time dialog. Otherwise a verified email opens the review dialog, and an
     * unverified one gets the verify prompt.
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
                activity.showDialogReviewEBook()
            } else {
                activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
