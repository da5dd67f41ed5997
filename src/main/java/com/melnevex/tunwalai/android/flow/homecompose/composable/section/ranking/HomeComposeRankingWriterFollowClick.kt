/*
 * Wraps a writer follow tap as a no-argument callback that reports the captured section's id and
 * item to onWriterFollowClick, so the caller knows which section the tap came from.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel

private class HomeComposeRankingWriterFollowClick(
    private val onWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val uiModel: HomeComposeRankingSectionUiModel,
    private val item: HomeComposeRankingItemUiModel,
) : Function0<Unit> {
    override fun invoke() {
        onWriterFollowClick(uiModel.id, item)
    }
}
