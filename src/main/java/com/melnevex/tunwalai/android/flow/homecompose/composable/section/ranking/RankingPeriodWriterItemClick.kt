/*
 * Holds a link URL and a ranking item, and when invoked passes that URL and the item's title to
 * the shared item click callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private class RankingPeriodWriterItemClick(
    private val onItemClick: (String, String) -> Unit,
    private val linkUrl: String,
    private val item: HomeComposeRankingItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(linkUrl, item.title)
    }
}
