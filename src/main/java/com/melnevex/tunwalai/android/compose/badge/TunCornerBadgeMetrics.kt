/*
 * Holds the padding, minimum height and text token that cornerMetrics picks for each badge size.
 */
package com.melnevex.tunwalai.android.compose.badge

import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

class TunCornerBadgeMetrics(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val minHeight: Dp,
    val token: TunTypographyTextToken,
)
