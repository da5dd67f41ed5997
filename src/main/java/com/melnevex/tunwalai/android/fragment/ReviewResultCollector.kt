/*
 * Collects a review-info result flow for one ebook and shows the progress dialog for any state
 * other than success or error. Both final states dismiss the dialog and open the review dialog,
 * with the loaded review on success and null on error.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.ProgressDialog

import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.FlowCollector

class ReviewResultCollector<T>(
    private val loading: ProgressDialog,
    private val fragment: MyShelfEbookFragment,
    private val ebookId: String
) : FlowCollector<Result<ReviewInfoResponseModel>> {
    override suspend fun emit(result: Result<ReviewInfoResponseModel>) {
        when (result) {
            is Result.Success -> {
                loading.dismiss()
                fragment.showDialogReviewEBook(ebookId, result.data as ReviewInfoResponseModel?)
            }

            is Result.Error -> {
                loading.dismiss()
                fragment.showDialogReviewEBook(ebookId, null)
            }

            else -> loading.show()
        }
    }
}
