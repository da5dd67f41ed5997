/*
 * Groups a button's paddings, gap and minimum height as Dp values.
 */
package com.melnevex.tunwalai.android.compose.button

import androidx.compose.ui.unit.Dp

class TunButtonMetrics(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val gap: Dp,
    val minHeight: Dp,
)
