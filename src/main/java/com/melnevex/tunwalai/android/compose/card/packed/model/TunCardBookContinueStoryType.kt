package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * The kind of story a continue-reading card opens.
 */
enum class TunCardBookContinueStoryType {
    Novel,
    Ebook,
    Comic,
    Video
}
