package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Anchor slots of the exclusive cover stack, from the far left to the far right; Center is the selected cover.
 */
enum class HomeComposeExclusiveCoverPosition {
    OuterLeft,
    MiddleLeft,
    Center,
    MiddleRight,
    OuterRight,
}
