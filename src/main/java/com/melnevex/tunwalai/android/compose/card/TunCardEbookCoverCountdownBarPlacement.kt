package com.melnevex.tunwalai.android.compose.card

/**
 * Where an ebook cover's countdown bar goes: over the bottom of the cover, or below it.
 */
enum class TunCardEbookCoverCountdownBarPlacement {
    Overlay,
    Below
}
