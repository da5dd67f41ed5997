/*
 * Requires a cover, a title and a writer label, while category, views, chapters, synopsis, price
 * and link default to null for callers that lack them.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel

data class TunCardEbookListUiModel(
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val categoryLabel: String? = null,
    val isGoldWriter: Boolean = false,
    val viewsLabel: String? = null,
    val chaptersLabel: String? = null,
    val synopsis: String? = null,
    val price: TunEbookPriceUiModel? = null,
    val linkUrl: String? = null,
)
