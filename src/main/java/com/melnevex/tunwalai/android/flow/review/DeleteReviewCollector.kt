/*
 * Handles each state of a review deletion request. On success the user's own review section is
 * removed and the activity reloads its data. On error the loading dialog closes and a bottom sheet
 * shows a message. Any other state shows the loading dialog.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.httpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class DeleteReviewCollector(private val activity: AllReviewEBookActivity) :
    FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success<Boolean> -> {
                activity.apply {
                    translucentLoadingDialog.dismiss()
                    showSnackbarDeleteReviewSuccess()
                    // Dropping myReviewAdapter before initService clears the deleted review from
                    // the list before the data reloads.
                    concatAdapter.removeAdapter(myReviewAdapter)
                    initService()
                }
            }
            is Result.Error -> {
                activity.apply {
                    translucentLoadingDialog.dismiss()
                    // For HTTP failures the message comes from the parsed error body if there is
                    // one, otherwise from HttpException.message(). Any other throwable uses its
                    // own message, which may be null.
                    val message = when (val throwable = value.throwable) {
                        is HttpException -> throwable.httpErrorResponse?.message
                            ?: throwable.message()
                        else -> throwable.message
                    }
                    ErrorBottomSheetDialogFragment.newInstance(message = message).show(
                        supportFragmentManager
                    )
                }
            }
            else -> {
                // Any state other than Success or Error lands here, and the loading dialog stays
                // up until one of those two arrives.
                activity.translucentLoadingDialog.show()
            }
        }
    }

}
