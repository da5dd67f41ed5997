/*
 * Holds the display data for one novel item: cover, title, a gold-writer flag, and writer, views
 * and chapters as text labels, plus nullable link and synopsis.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel

data class HomeComposeSpecialNovelItemUiModel(
    val id: String,
    val linkUrl: String?,
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean,
    val viewsLabel: String,
    val chaptersLabel: String,
    val synopsis: String?
)
