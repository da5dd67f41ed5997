/*
 * Builds the episode-list header row from the loaded video detail and the current sort mode.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.story_detail.ViewType

class DisplayedEpisodeHeaderTransform() {

    suspend operator fun invoke(
        videoDetail: UIState<VideoDetailModel>,
        sortMode: ListChaptersModel.SortMode
    ): ViewType.EpisodeHeader {
        // When getOrNull yields no detail or episodeCount is null, the header shows 0 episodes.
        val totalEpisodes = videoDetail.getOrNull()?.episodeCount?.toInt() ?: 0
        return ViewType.EpisodeHeader(
            episodeCount = totalEpisodes,
            sortMode = sortMode
        )
    }
}
