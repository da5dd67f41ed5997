/*
 * Tells the view model whether the review state holds review data, and reads the state's value
 * once on each call.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.runtime.State
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.UIState

suspend fun EbookDetailComposeActivity.syncMyReviewState(myReviewState: State<UIState<ReviewInfoResponseModel>>) {
    // Any state other than UIState.Data gives null, so the view model is told false.
    val data = when (val state = myReviewState.value) {
        is UIState.Data<*> -> state.data
        else -> null
    }
    // The safe cast also maps data of another type to false.
    viewModel.onMyReviewChanged((data as? ReviewInfoResponseModel) != null)
}
