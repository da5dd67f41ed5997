package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import kotlinx.coroutines.flow.FlowCollector

class EpisodeOrNullCollector<T>(
    private val collector: FlowCollector<EpisodeDetailModel>
) : FlowCollector<T> {
    /**
     * When getOrNull gives null nothing is emitted, so downstream sees only non-null episodes.
     */
    override suspend fun emit(value: T) {
        (value as UIState<EpisodeDetailModel>).getOrNull()?.let { collector.emit(it) }
    }
}
