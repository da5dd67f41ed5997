/*
 * Display data for a medium grid book card, where views, chapters and link are optional and
 * default to null.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

data class TunCardBookGridMediumUiModel(
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean = false,
    val viewsLabel: String? = null,
    val chaptersLabel: String? = null,
    val linkUrl: String? = null,
)
