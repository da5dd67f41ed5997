/*
 * Binds a ranking item's title and a link URL to the item click callback, so the click can be
 * passed on as a function that takes no arguments.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private class RankingPeriodBookItemClick(
    private val onItemClick: (String, String) -> Unit,
    private val linkUrl: String,
    private val item: HomeComposeRankingItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(linkUrl, item.title)
    }
}
