/*
 * Binds one Result<Boolean> flow to a single ReplyEditStatusCollector. observe suspends until the
 * flow completes or the calling coroutine is cancelled.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

/**
 * Collects a Flow<Result<Boolean>> and updates UI state.
 */
class ReplyReviewResultsObserver(
    private val resultFlow: Flow<Result<Boolean>>,
    private val dialog: ReplyReviewDialog
) {
    suspend fun observe() {
        resultFlow.collect(ReplyEditStatusCollector(dialog))
    }
}
