/*
 * Gates writing a new review on a user-profile flow. A Loading emission shows the translucent
 * loading dialog, and any other emission dismisses it. The review dialog then opens only if the
 * stored profile's registered-date value is at least 3 and the email is verified.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

class WriteReviewCollector constructor(private val activity: ComicDetailActivity) :
    FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        when (value) {
            is Result.Loading -> activity.translucentLoadingDialog.show()
            else -> {
                activity.translucentLoadingDialog.dismiss()
                // The emitted result is ignored here, and a missing profile counts as 0, so it
                // fails.
                if ((UserStorage.getProfile()?.checkRegisteredDate()
                        ?: 0L) < 3L
                ) {
                    activity.showDialogInsufficientRegisteredTime()
                } else {
                    if (activity.checkVerifyEmail()) {
                        activity.showDialogReviewEBook()
                    } else {
                        activity.showConfirmVerifyEmailDialog()
                    }
                }
            }
        }
    }

}
