package com.melnevex.tunwalai.android.compose.stat

/**
 * Stat item sizes; metrics() gives each one's spacing and text token.
 */
enum class TunStatItemSize {
    Small,
    Medium
}
