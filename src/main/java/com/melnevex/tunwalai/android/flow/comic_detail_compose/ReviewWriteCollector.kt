package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the profile result of the write-review flow: shows the loading dialog while
 * loading, then checks the registration age and the verified e-mail before opening the
 * edit dialog for [myReview] or the write-review dialog when there is no review yet.
 */
class ReviewWriteCollector(
    private val activity: ComicDetailComposeActivity,
    private val myReview: ReviewInfoResponseModel?,
) : FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(result: Result<UserProfileModel>) {
        if (result is Result.Loading) {
            activity.translucentLoadingDialog.show()
        } else {
            activity.translucentLoadingDialog.dismiss()

            // Every non-Loading result reaches these checks, failures included. A missing profile
            // counts as 0, so it is refused the same way as a registered value under 3.
            if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
                activity.showDialogInsufficientRegisteredTime()
                return
            }

            if (UserStorage.profile?.isVerifiedEmail == true) {
                val review = myReview
                // Only a verified e-mail gets this far. An existing review opens the edit
                // confirmation; otherwise a new review is started.
                if (review != null) {
                    activity.showConfirmEditReviewDialog(review)
                } else {
                    activity.showDialogReviewEBook()
                }
            } else {
                activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
