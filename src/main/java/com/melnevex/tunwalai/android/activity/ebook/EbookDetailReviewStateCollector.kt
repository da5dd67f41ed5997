/*
 * Feeds review-info UI states to the activity: a data state passes its payload to
 * reviewStatusChange, an error passes null, and every other state is ignored.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.UIState

import kotlinx.coroutines.flow.FlowCollector

class EbookDetailReviewStateCollector(private val activity: EbookDetailActivityV2) :
    FlowCollector<UIState<ReviewInfoResponseModel>> {
    override suspend fun emit(value: UIState<ReviewInfoResponseModel>) {
        if (value is UIState.Data) {
            activity.reviewStatusChange(value.data)
        } else if (value is UIState.Error) {
            activity.reviewStatusChange(null)
        }
    }
}
