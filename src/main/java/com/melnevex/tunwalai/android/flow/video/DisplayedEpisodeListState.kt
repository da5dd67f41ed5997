/*
 * Turns the episode list state into adapter rows and decides for each episode whether it can be
 * opened, using owner access, that episode's permission and its paid flag. Non-Data states map to
 * the same kind of state without rows.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter

fun displayedEpisodeListState(
    state: UIState<List<VideoEpisodeListModel>>,
    ownerAccessState: UIState<OwnerAccessWithPermissions>
): UIState<List<EpisodeAdapter.EpisodeListModel>> {

    // If getOrNull gives null, owner access is false and permissions stay null, so only the lock
    // rule decides canOpen.
    val accessWithPermissions = ownerAccessState.getOrNull()
    val permissions = accessWithPermissions?.permissions
    val hasOwnerAccess = accessWithPermissions?.hasOwnerAccess ?: false

    return when (state) {
        is UIState.Data -> {
            // Episodes stay accessible up to and including the first paid episode without permission
            var isUnlocked = true
            UIState.Data(
                state.data.map { episode ->
                    val hasPermission = permissions?.contains(episode.id.toLong()) ?: false
                    // canOpen is read before isUnlocked is updated, so the paid episode that locks
                    // the chain still opens. For example, free, then paid not bought, then free
                    // gives true, true, false.
                    val isAccessible = hasOwnerAccess || isUnlocked
                    // Once false, isUnlocked stays false for every later episode, even free or
                    // purchased ones.
                    isUnlocked = isUnlocked && (!episode.isPaid || hasPermission)
                    EpisodeAdapter.EpisodeListModel(
                        videoId = episode.videoId,
                        episodeId = episode.id,
                        sequence = episode.seq,
                        canOpen = isAccessible,
                        purchased = hasPermission,
                        isPaid = episode.isPaid
                    )
                }
            )
        }
        is UIState.Loading -> UIState.Loading
        is UIState.Error -> UIState.Error(state.throwable)
        is UIState.Idle -> UIState.Idle
    }
}
