/*
 * Resolves the stored reading mode into the colors used by tip UI. current reads the mode through
 * currentReaderMode, which falls back to a caller-supplied mode if the read throws. fromReaderMode
 * then picks a background from resources, a text color from constants or resources, and one of two
 * fixed brand palettes. The object holds no mutable state, and its palettes and constants are
 * shared read-only values.
 */
package com.melnevex.tunwalai.android.flow.tip.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@StabilityInferred(parameters = 1)
object TipReaderThemeFactory {
    /**
     * Signed ARGB ints that fromReaderMode uses directly as text colors, with no resource lookup.
     */
    const val TIP_LIGHT_TEXT = -16316664
    const val TIP_DARK_TEXT = -328966
    const val TIP_SEPIA_TEXT = -12967654

    fun current(
        context: Context,
        fallbackReaderMode: Int,
    ): TipReaderThemeUiModel {
        return fromReaderMode(context, currentReaderMode(context, fallbackReaderMode))
    }

    fun currentReaderMode(
        context: Context,
        fallbackReaderMode: Int,
    ): Int {
        // runCatching turns any exception from the preference read into fallbackReaderMode. A
        // value that is returned but unknown is not replaced here and later falls to the else
        // branches.
        return runCatching { SharePrefNovelUtils.getReaderMode(context) }
            .getOrDefault(fallbackReaderMode)
    }

    fun isCurrentDark(
        context: Context,
        fallbackReaderMode: Int,
    ): Boolean {
        return isDarkReaderMode(currentReaderMode(context, fallbackReaderMode))
    }

    fun fromReaderMode(
        context: Context,
        readerMode: Int,
    ): TipReaderThemeUiModel {
        val readerBackground =
            when (readerMode) {
                // Modes 1 and 4 share the same background and text, and both count as dark.
                1 -> ContextCompat.getColor(context, R.color.colorWindowBackgroundDark)
                2 -> ContextCompat.getColor(context, R.color.colorWhiteSmoke)
                3 -> ContextCompat.getColor(context, R.color.colorThinDark)
                4 -> ContextCompat.getColor(context, R.color.colorWindowBackgroundDark)
                else -> ContextCompat.getColor(context, R.color.reader_bg_mode_normal)
            }
        val readerText =
            when (readerMode) {
                1 -> TIP_DARK_TEXT
                2 -> TIP_SEPIA_TEXT
                // Mode 3 is the only mode whose text color comes from a resource.
                3 -> ContextCompat.getColor(context, R.color.colorWolfPeaceBK)
                4 -> TIP_DARK_TEXT
                else -> TIP_LIGHT_TEXT
            }
        // isDarkReaderMode treats mode 3 as not dark, so isCurrentDark returns false for it, yet
        // mode 3 still takes the dark brand palette.
        val brand = if (isDarkReaderMode(readerMode) || readerMode == 3) darkBrandPalette else lightBrandPalette

        // The arguments are positional, so their order must match the model's constructor. The
        // third and fourth reuse readerText with alpha 0.68 and 0.22, giving alpha bytes 173 and
        // 56.
        return TipReaderThemeUiModel(
            readerBackground,
            readerText,
            readerText.withAlpha(0.68f),
            readerText.withAlpha(0.22f),
            brand.backgroundColor,
            brand.textColor,
            brand.borderColor,
            brand.disabledBackgroundColor,
            brand.disabledIconColor,
            brand.subtleBackgroundColor,
            brand.subtleActiveBackgroundColor,
            brand.dangerSubtleBackgroundColor,
            brand.onColor,
        )
    }

    internal fun isDarkReaderMode(readerMode: Int): Boolean {
        return readerMode == 1 || readerMode == 4
    }

    // Replaces the alpha channel of this ARGB color.
    fun Int.withAlpha(alpha: Float): Int {
        // With alpha 0.68, 255 * 0.68 = 173.4, which is truncated to 173 and shifted into the top
        // byte, while the receiver's RGB bits are kept.
        val alphaValue = (255 * alpha).toInt().shl(24)
        return (this and 0x00FFFFFF) or alphaValue
    }

    /**
     * Chosen for every mode other than 1, 3 and 4, including unknown ones.
     */
    @JvmField
    val lightBrandPalette =
        TipBrandPalette(
            backgroundColor = -0x88a1,
            textColor = -0x17a2bb,
            borderColor = -0x88a1,
            disabledBackgroundColor = -0x3b4a,
            disabledIconColor = -0x718a,
            subtleBackgroundColor = -0xc10,
            subtleActiveBackgroundColor = -0x1f27,
            dangerSubtleBackgroundColor = -0x31112,
            onColor = -0x1,
        )

    /**
     * Chosen for modes 1, 3 and 4.
     */
    @JvmField
    val darkBrandPalette =
        TipBrandPalette(
            backgroundColor = -0x7890,
            textColor = -0x6076,
            borderColor = -0x7890,
            disabledBackgroundColor = -0x82c7d7,
            disabledIconColor = -0x2d96ae,
            subtleBackgroundColor = -0xc2e5ec,
            subtleActiveBackgroundColor = -0xabdeeb,
            dangerSubtleBackgroundColor = -0xbaebe6,
            onColor = -0xf8f8f8,
        )

    /**
     * fromReaderMode copies these nine colors, in declaration order, into the last nine arguments
     * of TipReaderThemeUiModel.
     */
    data class TipBrandPalette(
        val backgroundColor: Int,
        val textColor: Int,
        val borderColor: Int,
        val disabledBackgroundColor: Int,
        val disabledIconColor: Int,
        val subtleBackgroundColor: Int,
        val subtleActiveBackgroundColor: Int,
        val dangerSubtleBackgroundColor: Int,
        val onColor: Int,
    )
}
