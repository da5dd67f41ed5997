/*
 * Holds the colors a tip reader screen uses as packed ARGB Ints; only the four base colors are
 * required, and every brand color has a default.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

/**
 * Hex literals starting with 0xFF overflow Int and are typed as Long, so toInt() keeps the same 32
 * bits as a negative Int.
 */
data class TipReaderThemeUiModel(
    val backgroundColor: Int,
    val textColor: Int,
    val secondaryTextColor: Int,
    val borderColor: Int,
    /** Brand / primary accent. */
    val brandBackgroundColor: Int = 0xFFFF775F.toInt(),
    val brandTextColor: Int = 0xFFE85D45.toInt(),
    val brandBorderColor: Int = 0xFFFF775F.toInt(),
    val brandDisabledBackgroundColor: Int = 0xFFFFC4B6.toInt(),
    val brandDisabledIconColor: Int = 0xFFFF8E76.toInt(),
    val brandSubtleBackgroundColor: Int = 0xFFFFF3F0.toInt(),
    val brandSubtleActiveBackgroundColor: Int = 0xFFFFE0D9.toInt(),
    val dangerSubtleBackgroundColor: Int = 0xFFFCEEEE.toInt(),
    /** Foreground color for content that sits on top of [brandBackgroundColor]. */
    val onBrandColor: Int = 0xFFFFFFFF.toInt(),
)
