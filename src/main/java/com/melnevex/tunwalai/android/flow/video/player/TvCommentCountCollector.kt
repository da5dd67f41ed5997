/*
 * Shows each emitted comment count in tvComment as text formatted by Util.getCoolFormat.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.FlowCollector

class TvCommentCountCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.binding.tvComment.text = Util.getCoolFormat(value)
    }
}
