package com.melnevex.tunwalai.android.compose.card

/**
 * Ebook list card sizes; metrics() gives each one's cover width, spacings, tokens and sections.
 */
enum class TunCardEbookListSize {
    Large,
    Medium,
    Small
}
