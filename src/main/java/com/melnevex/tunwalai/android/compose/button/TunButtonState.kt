package com.melnevex.tunwalai.android.compose.button

/**
 * Interaction state of a TunButton; it picks the button's colours and the focus ring.
 */
enum class TunButtonState {
    Default,
    Hover,
    Active,
    Focus,
    Disabled
}
