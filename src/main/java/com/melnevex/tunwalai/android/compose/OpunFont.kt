/*
 * Builds three FontFamily values from font resources. Only the normal family is private to this
 * file.
 */
package com.melnevex.tunwalai.android.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.melnevex.shared.models.R

private val dbxFontNormal =
    FontFamily(
        Font(R.font.dbx_hell),
    )

/**
 * Each family wraps one Font with the default weight and style.
 */
val dbxFontMedium =
    FontFamily(
        Font(R.font.opun_font_font_7f090015),
    )

val dbxFontBold =
    FontFamily(
        Font(R.font.dbx_hell_bold),
    )
