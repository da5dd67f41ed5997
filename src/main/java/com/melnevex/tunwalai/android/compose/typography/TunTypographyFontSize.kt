/*
 * Holds the sp font-size scale the text styles pick from; sp sizes follow the user's system
 * font-size setting, so rendered text can be larger than these numbers.
 */
package com.melnevex.tunwalai.android.compose.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal object TunTypographyFontSize {
    val scale01: TextUnit = 10.sp
    val scale02: TextUnit = 12.sp
    val scale03: TextUnit = 14.sp
    val scale04: TextUnit = 16.sp
    val scale05: TextUnit = 20.sp
    val scale06: TextUnit = 24.sp
    val scale07: TextUnit = 38.sp
    val scale08: TextUnit = 32.sp
    val scale09: TextUnit = 40.sp
    val scale10: TextUnit = 48.sp
    val scale11: TextUnit = 64.sp
    val scale12: TextUnit = 72.sp
}
