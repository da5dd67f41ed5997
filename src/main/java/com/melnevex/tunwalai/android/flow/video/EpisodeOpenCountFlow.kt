/*
 * Flow of openable-episode counts: each collect runs the upstream episode-list flow through a new
 * EpisodeOpenCountCollector, so every upstream state yields one count and nothing is shared
 * between collections.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeOpenCountFlow(
  private val upstream: Flow<UIState<List<EpisodeAdapter.EpisodeListModel>>>,
  private val viewModel: VideoPlayerViewModel
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(
      EpisodeOpenCountCollector(
        collector,
        viewModel
      )
    )
  }

}
