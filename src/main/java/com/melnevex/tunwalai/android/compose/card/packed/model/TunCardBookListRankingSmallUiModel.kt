/*
 * Display data for a small ranking-list book card, where the views and chapters labels are
 * required.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * Both caption fields default to fixed Thai strings, so callers pass them only to change that
 * wording.
 */
data class TunCardBookListRankingSmallUiModel(
    val rankingLabel: String,
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean = false,
    val viewsLabel: String,
    val viewsCaptionLabel: String = "เข้าชม",
    val chaptersLabel: String,
    val chaptersCaptionLabel: String = "ตอน",
)
