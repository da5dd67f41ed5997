/*
 * Maps each episode-list state to how many of its episodes have canOpen set.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter

import kotlinx.coroutines.flow.FlowCollector

class EpisodeOpenCountCollector(
  private val collector: FlowCollector<Int>,
  private val viewModel: VideoPlayerViewModel
) : FlowCollector<UIState<List<EpisodeAdapter.EpisodeListModel>>> {
  override suspend fun emit(value: UIState<List<EpisodeAdapter.EpisodeListModel>>) {
    // When getOrNull yields null, 0 is emitted, so every upstream state still produces a count; a
    // list of three episodes with two openable emits 2.
    collector.emit(value.getOrNull()?.count {
      it.canOpen
    } ?: 0)
  }

}
