/*
 * Turns a tap on a ranking writer item into a no-argument callback that sends the captured link
 * URL and the item's title to onItemClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private class HomeComposeRankingWriterItemClick(
    private val onItemClick: (String, String) -> Unit,
    private val linkUrl: String,
    private val item: HomeComposeRankingItemUiModel,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(linkUrl, item.title)
    }
}
