/*
 * Carries the icon-to-text gap and the text token chosen for one stat size.
 */
package com.melnevex.tunwalai.android.compose.stat

import androidx.compose.ui.unit.Dp

import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

class TunStatItemMetrics(
    val gap: Dp,
    val textToken: TunTypographyTextToken,
)
