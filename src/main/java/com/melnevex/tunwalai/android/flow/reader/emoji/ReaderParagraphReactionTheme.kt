/*
 * Groups the colors for reaction chips, their active state, the add icon and the reaction popup,
 * so that a single value carries a whole reader theme.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class ReaderParagraphReactionTheme(
    val chipSurfaceColor: Int,
    val chipBorderColor: Int,
    val chipContentColor: Int,
    val activeChipSurfaceColor: Int,
    val activeChipBorderColor: Int,
    val activeChipContentColor: Int,
    val addIconColor: Int,
    val popupSurfaceColor: Int,
    val popupBorderColor: Int,
    val popupContentColor: Int,
    val popupActiveSurfaceColor: Int,
    val popupActiveBorderColor: Int
)
