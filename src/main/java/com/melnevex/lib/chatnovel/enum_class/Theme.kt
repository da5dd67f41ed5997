package com.melnevex.lib.chatnovel.enum_class

import androidx.annotation.DrawableRes
import com.melnevex.lib.chatnovel.R

/**
 * Colour themes of the chat reader. The code is what ReaderConfigV2 stores; it follows the
 * reader-mode numbers of the novel prefs (0 normal, 1 night, 2 sepia, 3 gray, 4 image).
 * SEPIA shares the light bubbles, GRAY and DEFAULT the default ones.
 */
enum class Theme(val code: Int, val resources: Resources) {
    LIGHT(0, Resources(R.drawable.ic_bubble_tail_left_light, R.drawable.ic_bubble_tail_right_light, R.drawable.ic_share)),
    DARK(1, Resources(R.drawable.ic_bubble_tail_left_dark, R.drawable.ic_bubble_tail_right_dark, R.drawable.ic_share_white)),
    SEPIA(2, Resources(R.drawable.ic_bubble_tail_left_light, R.drawable.ic_bubble_tail_right_light, R.drawable.ic_share)),
    GRAY(3, Resources(R.drawable.ic_bubble_tail_left_default, R.drawable.ic_bubble_tail_right_default, R.drawable.ic_share_white)),
    DEFAULT(4, Resources(R.drawable.ic_bubble_tail_left_default, R.drawable.ic_bubble_tail_right_default, R.drawable.ic_share_white));

    /** Drawables that change with the theme: the bubble tails and the share icon. */
    class Resources(
        @DrawableRes val messagePointerLeft: Int,
        @DrawableRes val messagePointerRight: Int,
        @DrawableRes val shareMessagesImage: Int
    )

    companion object {
        /** An unknown code falls back to LIGHT, the default of a new config. */
        fun fromCode(code: Int): Theme = values().firstOrNull { it.code == code } ?: LIGHT
    }
}
