/*
 * Pushes each list of comic detail items that a flow emits into the activity's adapter through
 * submitList, so that list replaces what the screen currently shows.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailListCollector(private val activity: EditComicDetailActivity) :
    FlowCollector<List<EditComicDetailItem>> {
    override suspend fun emit(value: List<EditComicDetailItem>) {
        activity.mAdapter.submitList(value)
    }
}
