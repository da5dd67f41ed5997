package com.melnevex.tunwalai.android.compose.badge

/**
 * Corner badge sizes; cornerMetrics() gives each one's dimensions and text token.
 */
enum class TunBadgeSize {
    Small,
    Medium
}
