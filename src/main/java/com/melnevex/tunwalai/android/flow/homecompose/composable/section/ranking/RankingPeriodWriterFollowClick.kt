/*
 * Binds one ranking item to the writer follow callback, so the click becomes a no-argument
 * function that hands over the whole item.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private class RankingPeriodWriterFollowClick(
    private val onWriterFollowClick: (HomeComposeRankingItemUiModel) -> Unit,
    private val item: HomeComposeRankingItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onWriterFollowClick(item)
    }
}
