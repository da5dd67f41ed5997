package com.melnevex.tunwalai.android.flow.explore_list.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel

/**
 * Novel or comic row of the explore list.
 */
data class ExploreListBookItemUiModel(
    val card: TunCardBookListUiModel,
) : ExploreListItemUiModel {
    override val title: String get() = card.title
    override val linkUrl: String? get() = card.linkUrl
}
