package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * A tunlist card's cover: one image, or a grid of four book covers.
 */
enum class TunCardTunlistGridStyle {
    SingleGrid,
    FourGrids
}
