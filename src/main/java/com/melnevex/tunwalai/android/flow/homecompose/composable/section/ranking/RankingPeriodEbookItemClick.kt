/*
 * Holds a link URL and a ranking item, and on invoke passes the URL and the item's title to the
 * item click callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private class RankingPeriodEbookItemClick(
    private val onItemClick: (String, String) -> Unit,
    private val linkUrl: String,
    private val item: HomeComposeRankingItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(linkUrl, item.title)
    }
}
