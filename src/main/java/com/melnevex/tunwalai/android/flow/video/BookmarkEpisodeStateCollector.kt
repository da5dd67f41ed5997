/*
 * Drives the start-watching button from a stream of bookmark-episode states. Loading shows a
 * spinner and drops the click handler. Data re-enables the button with a label and a new handler.
 * An error leaves the button visible but disabled with the default label, and idle hides it.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkEpisodeStateCollector(private val activity: VideoDetailActivity, private val scope: CoroutineScope) :
        FlowCollector<UIState<VideoBookmarkEpisodeModel>> {
    override suspend fun emit(value: UIState<VideoBookmarkEpisodeModel>) {
        when (value) {
            is UIState.Data -> {
                activity.binding.buttonStartRead.isEnabled = true
                activity.binding.buttonStartRead.stopLoading()
                val videoBookmarkEpisodeModel = value.data
                // A null title falls back to the default start label. Any other title, even an
                // empty one, is shown after a fixed prefix and a hash sign.
                if (videoBookmarkEpisodeModel.title != null) {
                    activity.binding.buttonStartRead.setButtonText("ดูต่อ #${videoBookmarkEpisodeModel.title}")
                } else {
                    activity.binding.buttonStartRead.setButtonText(activity.getString(R.string.start_watching_label))
                }
                activity.binding.buttonStartRead.setOnClickListener {
                    // Login is checked when the button is tapped, not when the state arrives, so
                    // signing in later takes effect without a new emission.
                    if (AppConfig.getInstance().userInfoModel == null) {
                        activity.openActivityLogin()
                    } else {
                        activity.viewModel.navigateToVideoPlayer(videoBookmarkEpisodeModel.episodeId)
                    }
                }
            }
            is UIState.Error -> {
                activity.binding.buttonStartRead.stopLoading()
                activity.binding.buttonStartRead.setButtonText(activity.getString(R.string.start_watching_label))
                activity.binding.buttonStartRead.isEnabled = false
                activity.binding.buttonStartRead.visible()
            }
            UIState.Idle -> {
                activity.binding.buttonStartRead.gone()
            }
            UIState.Loading -> {
                // With the handler cleared, taps during loading cannot act on the episode id from
                // an earlier Data state.
                activity.binding.buttonStartRead.setOnClickListener(null)
                activity.binding.buttonStartRead.visible()
                activity.binding.buttonStartRead.startLoading()
            }
        }
    }
}
