/*
 * Sizing and text style settings for a countdown bar.
 */
package com.melnevex.tunwalai.android.compose.bar

import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

class TunCountdownBarMetrics(
    val minHeight: Dp,
    val horizontalPadding: Dp,
    val textToken: TunTypographyTextToken,
)
