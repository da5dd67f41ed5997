/*
 * Shows each emitted statistics map in the stat adapter. A SortedMap's values iterate in ascending
 * key order, so the items appear ordered by their TYPE key, one per type.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import kotlinx.coroutines.flow.FlowCollector
import java.util.SortedMap

internal class VideoDetailStatsCollector(private val activity: VideoDetailActivity) : FlowCollector<SortedMap<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>> {
    override suspend fun emit(stats: SortedMap<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>) {
        activity.videoDetailStatAdapter.submitList(stats.values.toList())
    }
}
