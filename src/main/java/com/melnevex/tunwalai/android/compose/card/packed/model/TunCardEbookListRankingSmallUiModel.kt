/*
 * Immutable data for a small ranked ebook card, built from preformatted label strings plus a cover
 * model; price may be null and isGoldWriter defaults to false.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel

data class TunCardEbookListRankingSmallUiModel(
    val rankingLabel: String,
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean = false,
    val price: TunEbookPriceUiModel? = null,
    val reactionCountLabel: String,
    val chaptersLabel: String,
    val chaptersCaptionLabel: String = "ตอน",
)
