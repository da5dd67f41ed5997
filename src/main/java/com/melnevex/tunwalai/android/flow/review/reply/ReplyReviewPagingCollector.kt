/*
 * Passes each PagingData emission straight to the dialog's replyReviewAdapter.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles PagingData submission for replies.
 */
class ReplyReviewPagingCollector(private val dialog: ReplyReviewDialog) : FlowCollector<PagingData<ReplyReviewInfoModel>> {
    override suspend fun emit(value: PagingData<ReplyReviewInfoModel>) {
        // Each emission replaces what the adapter shows. Nothing is filtered or transformed here.
        dialog.replyReviewAdapter.submitData(value)
    }
}
