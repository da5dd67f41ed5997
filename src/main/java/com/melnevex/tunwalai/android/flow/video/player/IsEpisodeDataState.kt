/*
 * True only when the state is a UIState.Data, whatever episode it holds.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState

suspend fun isEpisodeDataState(state: UIState<EpisodeDetailModel>): Boolean {
    return state is UIState.Data
}
