/*
 * Has the same section shape as the grid and continue models, but its items are
 * TunCardEbookListUiModel cards.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel

data class HomeComposeEbookListSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardEbookListUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * Follows the header, so the title and the header never disagree.
     */
    override val title: String
        get() = header.title
}
