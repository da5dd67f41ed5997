/*
 * Ranked eBook Explore result; unlike the Book variant it has no comic flag and adds an optional
 * cover URL.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel

data class ExploreEbookItemUiModel(
    override val id: String,
    override val rank: Int,
    val linkUrl: String?,
    val coverImageUrl: String?,
    val card: TunCardEbookListUiModel,
) : ExploreResultItemUiModel
