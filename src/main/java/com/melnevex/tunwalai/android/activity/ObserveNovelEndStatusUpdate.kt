package com.melnevex.tunwalai.android.activity

/**
 * Observe story end status update
 */
suspend fun EditStoryDetailActivity.observeNovelEndStatusUpdate() {
    // Suspends until the flow completes, so run this in its own coroutine.
    mViewModel.endStatusUpdateState.collect(EndStatusUpdateCollector(this))
}
