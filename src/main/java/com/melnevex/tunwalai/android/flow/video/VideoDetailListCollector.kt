/*
 * Forwards each emitted list of detail view types to the detail adapter, which replaces its
 * displayed items with it.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDetailListCollector(private val activity: VideoDetailActivity) : FlowCollector<List<ViewType>> {
    override suspend fun emit(listItem: List<ViewType>) {
        activity.mVideoDetailAdapter.submitList(listItem)
    }
}
