package com.melnevex.tunwalai.android.compose.button

/**
 * Button look: Primary is filled with the brand colour, Secondary is outlined.
 */
enum class TunButtonVariant {
    Primary,
    Secondary
}
