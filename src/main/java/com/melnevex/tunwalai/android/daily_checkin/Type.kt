/*
 * Declares one font family built from three font resources, and a Material Typography whose three
 * text styles draw on that family, each picking its font file by weight.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R

val AppFontCompose = FontFamily(
    Font(R.font.dbx_hell, FontWeight.Normal),
    Font(R.font.dbx_hell_bold, FontWeight.Bold),
    // Medium weight font resource of the app module
    Font(R.font.opun_font_font_7f090015, FontWeight.Medium)
)

/**
 * body1 sets no weight, so it falls back to Normal and draws the regular font; styles not set here
 * keep Material's defaults.
 */
val appCustomTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontCompose,
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontCompose,
    ),
    body1 = TextStyle(
        fontSize = 14.sp,
        fontFamily = AppFontCompose,
    )
)
