/*
 * Renders the episode list header from each emitted EpisodeHeader. It shows the formatted total
 * count and the sort-mode label, and sets a click handler on the filter button.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

internal class EpisodeHeaderCollector(private val activity: VideoDetailActivity) : FlowCollector<ViewType.EpisodeHeader> {
    override suspend fun emit(episodeHeader: ViewType.EpisodeHeader) {
        activity.binding.layoutChapterHeader.textViewSortCount.text =
                activity.getString(R.string.all_episode_title, NumberUtils.getNumberFormat(episodeHeader.episodeCount))
        activity.binding.layoutChapterHeader.buttonStoryFilter.text = episodeHeader.sortMode.getDescription(episodeHeader.episodeCount)
        // This replaces the filter handler that is set when video detail data arrives, so the
        // count used is the one from whichever of the two collectors emitted last.
        activity.binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
            activity.openChapterFilterBottomSheetDialog(episodeHeader.episodeCount)
        }
    }
}
