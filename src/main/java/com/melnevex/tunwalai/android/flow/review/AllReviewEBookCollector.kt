/*
 * Hands each page snapshot of displayed reviews from a flow to the activity's review list adapter.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import kotlinx.coroutines.flow.FlowCollector

class AllReviewEBookCollector(private val activity: AllReviewEBookActivity) :
    FlowCollector<PagingData<ReviewInfoDisplayedModel>> {

    override suspend fun emit(value: PagingData<ReviewInfoDisplayedModel>) {
        // submitData is suspending, so each emission suspends the collecting coroutine until the
        // adapter takes the new snapshot.
        activity.allReviewAdapter.submitData(value)
    }

}
