/*
 * Wraps an ebook card as an explore list row; title and linkUrl read straight through to the card
 * on each access.
 */
package com.melnevex.tunwalai.android.flow.explore_list.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel

/**
 * Ebook row of the explore list.
 */
data class ExploreListEbookItemUiModel(
    val card: TunCardEbookListUiModel,
) : ExploreListItemUiModel {
    override val title: String get() = card.title
    override val linkUrl: String? get() = card.linkUrl
}
