package com.melnevex.tunwalai.android.compose.button

/**
 * Button sizes; metrics() gives each one's padding, gap and minimum height.
 */
enum class TunButtonSize {
    Medium,
    Small
}
