/*
 * Ranked Book or Comic Explore result, carrying an optional link, a comic flag and its packed card
 * data.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel

data class ExploreBookItemUiModel(
    override val id: String,
    override val rank: Int,
    val linkUrl: String?,
    val isComic: Boolean,
    val card: TunCardBookListUiModel,
) : ExploreResultItemUiModel
