/*
 * Puts a one-based episode counter after the title once the episode list has data. Position 2 in a
 * 10-item list shows "(3 / 10)"; other states change nothing.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val fragment: VideoPlayerFragment) : FlowCollector<UIState<List<VideoEpisodeListModel>>> {
    override suspend fun emit(value: UIState<List<VideoEpisodeListModel>>) {
        if (value is UIState.Data) {
            fragment.binding.tvVideoTitle.setSuffix("(${fragment.position+1} / ${value.data.size})")
        }
    }
}
