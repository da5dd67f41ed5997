/*
 * Shows or hides the user's own review at the top of the list. With data, the write button is
 * hidden and the review adapter is placed first. On error, the write button appears only for
 * buyers or owners and the review section is removed.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.View
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.gone
import kotlinx.coroutines.flow.FlowCollector

class ReviewStateCollector(private val activity: AllReviewEBookActivity) :
    FlowCollector<UIState<ReviewInfoDisplayedModel?>> {

    override suspend fun emit(value: UIState<ReviewInfoDisplayedModel?>) {
        when {
            // Loading leaves the list and button as they are.
            value is UIState.Loading -> return
            value is UIState.Data<ReviewInfoDisplayedModel?> -> {
                activity.apply {
                    binding.layoutButtonWriteReview.gone()
                    myReview = value.data
                    // The contains check stops a second copy of the adapter from being added when
                    // data arrives more than once.
                    if (!concatAdapter.adapters.contains(myReviewAdapter))
                        concatAdapter.addAdapter(0, myReviewAdapter)
                    myReviewAdapter.submitData(value.data)
                }
            }
            value is UIState.Error -> {
                activity.apply {
                    binding.layoutButtonWriteReview.visibility =
                        if (isPurchased || isStoryOwner) View.VISIBLE else View.GONE
                    concatAdapter.removeAdapter(myReviewAdapter)
                }
            }
            else -> {
                // Any other state only clears the stored review and leaves the adapters and button
                // untouched.
                activity.myReview = null
            }
        }
    }

}
