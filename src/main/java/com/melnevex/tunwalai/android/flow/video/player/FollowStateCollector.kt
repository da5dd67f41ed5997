/*
 * Drives the follow button and its progress spinner from the follow state. The plus button shows
 * only for Data with false, and the spinner shows only while Loading.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.view.View
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import kotlinx.coroutines.flow.FlowCollector

class FollowStateCollector(private val fragment: VideoPlayerFragment) : FlowCollector<UIState<Boolean>> {
    override suspend fun emit(value: UIState<Boolean>) {
        when (value) {
            is UIState.Data -> {
                // For example, true gives GONE and false gives VISIBLE. The spinner is hidden in
                // both cases.
                fragment.binding.plusButton.visibility = if (value.data) View.GONE else View.VISIBLE
                fragment.binding.progressFollow.gone()
            }
            is UIState.Error -> {
                // On error both views are hidden, so the user has no follow button until a later
                // Data false arrives.
                fragment.binding.plusButton.visibility = View.GONE
                fragment.binding.progressFollow.gone()
            }
            UIState.Loading -> {
                fragment.binding.plusButton.visibility = View.GONE
                fragment.binding.progressFollow.visible()
            }
            UIState.Idle -> {
                fragment.binding.plusButton.visibility = View.GONE
                fragment.binding.progressFollow.gone()
            }
        }
    }
}
