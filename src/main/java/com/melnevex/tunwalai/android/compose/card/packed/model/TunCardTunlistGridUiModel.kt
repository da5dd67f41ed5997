package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * UI model for the packed Tunlist grid card.
 */
data class TunCardTunlistGridUiModel(
    val title: String,
    val creatorLabel: String,
    val coverImageUrls: List<String> = emptyList(),
    val coverDrawableResIds: List<Int> = emptyList(),
    val isGoldWriter: Boolean = false,
    val style: TunCardTunlistGridStyle = TunCardTunlistGridStyle.SingleGrid,
    val linkUrl: String? = null
)
