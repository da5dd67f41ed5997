package com.melnevex.tunwalai.android.compose.bar

/**
 * Countdown bar sizes; each has its own height, side padding and text token (see metrics()).
 */
enum class TunCountdownBarSize {
    Small,
    Medium,
    Extra
}
