/*
 * Each emitted Boolean hides the server error layout, then shows the progress view on true and
 * hides it on false.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.kotlin.gone
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.layoutServerError.gone()
        fragment.binding.progressContent.isVisible = value
    }
}
