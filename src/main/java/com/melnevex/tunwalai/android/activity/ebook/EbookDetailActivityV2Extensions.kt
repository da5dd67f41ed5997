/*
 * Collects the profile-info flow and, once a state other than loading arrives, picks a dialog. A
 * short registration period blocks reviewing first. Otherwise the review dialog opens only when
 * the email is verified.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

suspend fun EbookDetailActivityV2.collectProfileInfo() {
    this.reviewViewModel.getProfileInfo().collect { state ->
        when (state) {
            is Result.Loading -> {
                translucentLoading.show()
            }

            else -> {
                translucentLoading.dismiss()
                // a missing profile counts as a registration period of 0
                val registeredDate = UserStorage.getProfile()?.checkRegisteredDate() ?: 0L
                // A registered date of 0, 1 or 2 stops here; return@collect only ends handling of
                // this state, so later emissions are still processed.
                if (registeredDate < 3L) {
                    showDialogInsufficientRegisteredTime()
                    return@collect
                }

                if (checkVerifyEmail()) {
                    showDialogReviewEBook()
                } else {
                    showConfirmVerifyEmailDialog()
                }
            }
        }
    }
}
