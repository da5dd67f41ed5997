/*
 * Returns the given position as is; the episode list state does not change the result.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter

fun navigatePosition(
    position: Int,
    episodeListState: UIState<List<EpisodeAdapter.EpisodeListModel>>
): Int {
    return position
}
