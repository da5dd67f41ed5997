package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for the write-review gate. Shows a loading dialog while the
 * profile loads, then checks the registration age and email verification
 * before opening the edit dialog for [myReview] or, if there is none, the
 * new review dialog.
 */
internal class WriteReviewCollector<T>(
    private val activity: StoryDetailComposeActivity,
    private val myReview: ReviewInfoResponseModel?,
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) {
            activity.translucentLoadingDialog.show()
        } else {
            activity.translucentLoadingDialog.dismiss()
            // Any result other than Loading, success or failure, ends up here, and the profile is
            // read from UserStorage rather than from value. A missing profile counts as 0, which
            // is below 3, so it gets the registered-time dialog.
            if ((UserStorage.getProfile()?.checkRegisteredDate()
                    ?: 0L) < 3L
            ) {
                activity.showDialogInsufficientRegisteredTime()
            } else if (UserStorage.getProfile()?.isVerifiedEmail ?: false) {
                // An existing review opens the edit confirmation instead of starting a second
                // review.
                myReview?.let {
                    activity.showConfirmEditReviewDialog(it)
                } ?: let {
                    activity.showDialogReviewEBook()
                }
            } else {
                activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
