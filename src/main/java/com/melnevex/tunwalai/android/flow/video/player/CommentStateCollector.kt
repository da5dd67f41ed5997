/*
 * Handles episode detail state for the comment controls. On data it publishes the writer id,
 * updates the comment count and makes both comment views open comments; other states change
 * nothing.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.view.View
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import kotlinx.coroutines.flow.FlowCollector

class CommentStateCollector(private val fragment: VideoPlayerFragment) : FlowCollector<UIState<EpisodeDetailModel>> {
    override suspend fun emit(value: UIState<EpisodeDetailModel>) {
        when (value) {
            is UIState.Data -> {
                val episodeDetail = value.data
                // Null when memberId is null, and that null is passed on as-is to setWriterId and
                // the comment request.
                val writerId = episodeDetail.memberId?.toString()
                fragment.activityViewModels.setWriterId(writerId)
                fragment.viewModel.updateCommentCount(episodeDetail.commentCount)
                // One listener is shared by both views. writerId is fixed at this emission, but
                // episodeId is read at click time.
                val launchComment = { _: View ->
                    val request = contract(CommentType.VideoEpisode(fragment.episodeId.toString(), writerId), true)
                    fragment.commentLauncher.launch(request)
                }
                // Each Data emission replaces the earlier listeners, so a click always uses the
                // latest writerId.
                fragment.binding.btnComment.setOnClickListener(launchComment)
                fragment.binding.tvComment.setOnClickListener(launchComment)
            }
            is UIState.Error -> {

            }
            UIState.Loading -> {

            }
            UIState.Idle -> {

            }
        }
    }
}
